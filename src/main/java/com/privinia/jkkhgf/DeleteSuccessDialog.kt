/*
 * Single-button dialog whose button notifies an optional OnClickListen and then closes it; init
 * also hands the nlqcv_aipyzl frame to loadGGNative. Views are looked up with findViewById, which
 * works because BaseDialog calls init after setContentView.
 */
package com.privinia.jkkhgf

import android.animation.AnimatorSet
import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView
import com.gjnmhk.eedsac.click
import com.gjnmhk.eedsac.loadGGNative
import com.xd.clear.zerodust.R

class DeleteSuccessDialog(private val mContext: Context) : BaseDialog(mContext) {
    override fun getContentViewId(): Int {
        return R.layout.dlqtq_kxsw_lztojsa
    }

    override fun init() {
        // The listener is notified before dismiss. With no listener set, the button only closes
        // the dialog.
        findViewById<TextView>(R.id.vwtfyep_wznkkk_zsiibz).click {
            onClickListen?.onClickAgree()
            dismiss()
        }
        // mContext must be an Activity, or this cast throws.
        loadGGNative(mContext as Activity, findViewById<FrameLayout>(R.id.nlqcv_aipyzl), 1)
    }

    /**
     * Set through setOnClickAgree or directly. The button reads it at click time, so a listener
     * set after show still gets the click.
     */
    var onClickListen: OnClickListen? = null
    fun setOnClickAgree(onClickListen: OnClickListen) {
        this.onClickListen = onClickListen
    }

    override fun setEnterAnim(): AnimatorSet? {
        return null
    }

    override fun setExitAnim(): AnimatorSet? {
        return null
    }

    override fun setWidthScale(): Float {
        return 0.8f
    }

    interface OnClickListen {
        fun onClickAgree()
    }
}
