/*
 * An image view of the parent loader type that presets rounded corners in each constructor, so its
 * loads are rounded unless the transform is replaced.
 */
package com.lorrovel.xxcsdf.eerufl;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class MNSHDHKBDL extends MNSHDHKBIE {
    public MNSHDHKBDL(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public MNSHDHKBDL(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MNSHDHKBDL(Context context) {
        super(context);
        init();
    }

    private void init() {
        // Sets a corner radius of 10 and a margin of 0; a later setTransformation call can replace
        // it.
        roundedCornersTransformation=new RoundedCornersTransformation(10,0);
    }
}
