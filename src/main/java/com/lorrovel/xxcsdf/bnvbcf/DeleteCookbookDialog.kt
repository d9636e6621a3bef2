/*
 * Confirmation dialog for deleting a cookbook, built on BaseDialog's hooks for layout, width and
 * animations. The agree view runs the caller's onClickAgree and then closes. The other view only
 * closes. init also loads a native ad into the dialog's container. The caller does the delete
 * itself inside the callback.
 */
package com.lorrovel.xxcsdf.bnvbcf

import android.animation.AnimatorSet
import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView
import com.privinia.jkkhgf.BaseDialog
import com.gjnmhk.eedsac.click
import com.gjnmhk.eedsac.loadGGNative
import com.xd.clear.zerodust.R

/**
 * Dialog at 80% of the width, with no enter or exit animation.
 */
class DeleteCookbookDialog(private val mContext: Context) : BaseDialog(
    mContext
) {
    override fun init() {
        findViewById<TextView>(R.id.vwtfyep_wznkkk_zsiibz).click {
            // The listener runs before dismiss. With none set, agreeing only closes the dialog.
            onClickListen?.onClickAgree()
            dismiss()
        }
        findViewById<TextView>(R.id.mulpch_sjwvd).click {
            dismiss()
        }
        // This cast throws unless the dialog was built with an Activity context.
        loadGGNative(mContext as Activity, findViewById<FrameLayout>(R.id.nlqcv_aipyzl), 1)
    }

    override fun getContentViewId(): Int = R.layout.aogre_pbsw_xqfpwbb
    override fun setWidthScale(): Float = 0.80f

    override fun setEnterAnim(): AnimatorSet? = null

    override fun setExitAnim(): AnimatorSet? = null
    interface OnClickListen {
        fun onClickAgree()
    }
    /**
     * Set through setOnClickAgree before show. It is read only when the agree view is tapped.
     */
    var onClickListen: OnClickListen? = null

    fun setOnClickAgree(onClickListen: OnClickListen) {
        this.onClickListen = onClickListen
    }
}
