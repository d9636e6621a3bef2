/*
 * Loads images from URLs or resource ids into this view through Glide, with a placeholder while
 * loading and an error image on failure. Each public load method builds a Glide request and passes
 * it to a private loadWithConfig variant. That variant reads the current placeholder and error
 * resources and any stored crop-circle, rounded-corner or blur transform, then targets this view.
 * The setters only store values, so they must run before the load they should affect.
 */
package com.lorrovel.xxcsdf.eerufl;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.bumptech.glide.signature.ObjectKey;
import com.xd.clear.zerodust.R;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.CropCircleTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/*
 * 加载网络图片
 * */

public class MNSHDHKBIE extends AppCompatImageView {
    /**
     * The placeholder and error image start as the same resource, and both are read only when a
     * load is built.
     */
    protected int mDefaultImageRes = R.mipmap.mvscs_oxngs_ayiwd; //默认的图片
    protected int mErrorImageRes = R.mipmap.mvscs_oxngs_ayiwd; //没网或者获取失败都是这张图
    /**
     * When non-null, each load path center-crops and then applies this crop-circle transform.
     */
    CropCircleTransformation transformation;
    /**
     * Every load path applies this transform, and a subclass in this package presets it in its
     * constructors.
     */
    RoundedCornersTransformation roundedCornersTransformation;
    BlurTransformation blurTransformation;

    public MNSHDHKBIE(Context context) {
        super(context);
    }

    public MNSHDHKBIE(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MNSHDHKBIE(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setImageUri(String url) {
        loadWithConfig(Glide.with(getContext()).load(url));
    }

    public void setUpdateImageUri(String url) {
        // Unlike setImageUri, each call gets a fresh cache key, so the same URL is fetched again
        // rather than reused from cache.
        loadWithConfig1(Glide.with(getContext()).load(url));
    }

    /**
     * Only loadWithConfig2 applies it, and only when a rounded-corner transform is also set.
     */
    public void setTransformation(BlurTransformation blurTransformation) {
        this.blurTransformation = blurTransformation;
    }


    public void setTransformation(RoundedCornersTransformation transformation) {
        this.roundedCornersTransformation = transformation;
    }


    /**
     * The argument is auto-unboxed into the int field, so null throws NullPointerException.
     */
    public void setDefaultImageResource(Integer res) {
        this.mDefaultImageRes = res;
    }

    public void setErrorImageResource(Integer res) {
        this.mErrorImageRes = res;
    }

    /**
     * Does not call the framework's setImageResource. The resource goes through Glide, so it
     * appears asynchronously with the placeholder, error image and stored transforms.
     */
    @Override
    public void setImageResource(int resId) {
        loadWithConfig(Glide.with(getContext()).load(resId));
    }

    public void setImageResource(String url) {
        loadWithConfig(Glide.with(getContext()).load(url));
    }

    public void setImageResource1(String url, int override) {
        loadWithConfig2(Glide.with(getContext()).load(url), override);
    }

    /**
     * Same sizing as setImageResource1, but the rounded-corner transform is applied alone, without
     * the center crop and blur that loadWithConfig2 adds.
     */
    public void setImageResource2(String url, int override) {
        loadWithConfig3(Glide.with(getContext()).load(url), override);
    }

    public void setImageResource1(String url, int width, int height) {
        loadWithConfig2(Glide.with(getContext()).load(url), width, height);
    }

    public void setImageResource1(int url, int override) {
        loadWithConfig2(Glide.with(getContext()).load(url), override);
    }

    private void loadWithConfig2(RequestBuilder requestBuilder, int override) {
        RequestOptions options = new RequestOptions().placeholder(mDefaultImageRes).error(mErrorImageRes);
        if (transformation != null) {
            // centerCrop() and each transform() call set the bitmap transformation anew rather
            // than adding to it. This is why combined steps need a MultiTransformation.
            options.centerCrop();
            options.transform(transformation);
        }
        // The stored rounded-corner and blur transforms go into one list after a center crop.
        if (roundedCornersTransformation != null) {
            List<Transformation<Bitmap>> arrayList = new ArrayList<>();
            arrayList.add(new CenterCrop());
            arrayList.add(roundedCornersTransformation);
            if (blurTransformation!=null){
                arrayList.add(blurTransformation);

            }
            // MultiTransformation runs the list in order as one transform: crop to the target,
            // round the corners, then blur.
            options.transform(new MultiTransformation(arrayList));
        }
        // Also requests a copy at half the target size, which is shown until the full image is
        // ready.
        requestBuilder.thumbnail(0.5f);
        requestBuilder.apply(options);
        // One value sets both width and height. For example, override 200 asks for a 200 by 200
        // pixel image instead of the view's measured size.
        requestBuilder.override(override);
        requestBuilder.into(this);
    }

    private void loadWithConfig3(RequestBuilder requestBuilder, int override) {
        RequestOptions options = new RequestOptions().placeholder(mDefaultImageRes).error(mErrorImageRes);
        if (transformation != null) {
            options.centerCrop();
            options.transform(transformation);
        }
        if (roundedCornersTransformation != null) {
            options.transform(roundedCornersTransformation);
        }
        requestBuilder.thumbnail(0.5f);
        requestBuilder.apply(options);
        requestBuilder.override(override);
        requestBuilder.into(this);
    }

    private void loadWithConfig2(RequestBuilder requestBuilder, int width, int height) {
        RequestOptions options = new RequestOptions().placeholder(mDefaultImageRes).error(mErrorImageRes);
        if (transformation != null) {
            options.centerCrop();
            options.transform(transformation);
        }
        if (roundedCornersTransformation != null) {
            options.transform(roundedCornersTransformation);
        }
        requestBuilder.thumbnail(0.5f);
        requestBuilder.apply(options);
        // Width and height are separate here; for example, 300 and 150 give a 300 by 150 pixel
        // target.
        requestBuilder.override(width, height);
        requestBuilder.into(this);
    }

    private void loadWithConfig(RequestBuilder requestBuilder) {
        RequestOptions options = new RequestOptions().placeholder(mDefaultImageRes).error(mErrorImageRes);
        if (transformation != null) {
            options.centerCrop();
            options.transform(transformation);
        }
        if (roundedCornersTransformation != null) {
            options.transform(roundedCornersTransformation);
        }
        requestBuilder.thumbnail(0.5f);
        requestBuilder.apply(options);
        // With no override, Glide sizes the image to this view's laid-out dimensions.
        requestBuilder.into(this);
    }

    private void loadWithConfig1(RequestBuilder requestBuilder) {
        // A signature of the current millisecond time gives each call a new cache key, so cached
        // copies are never matched.
        RequestOptions options = new RequestOptions().centerCrop().placeholder(mDefaultImageRes).error(mErrorImageRes).signature(new ObjectKey(System.currentTimeMillis()));
        if (transformation != null) {
            options.centerCrop();
            options.transform(transformation);
        }
        if (roundedCornersTransformation != null) {
            options.transform(roundedCornersTransformation);
        }
        // A 300 ms cross-fade. With cross-fade enabled, the placeholder fades out while the new
        // image fades in.
        DrawableCrossFadeFactory factory = new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build();
        requestBuilder.thumbnail(0.5f);
        requestBuilder.apply(options).transition(DrawableTransitionOptions.with(factory));
        requestBuilder.into(this);
    }
}
