/*
 * Two-button dialog whose texts come from the constructor and whose clicks go to an OnClickListen.
 * init wires the buttons, fills the texts and passes the nlqcv_aipyzl view to loadGGNative. Its
 * views come from the yfdgyyd_zphch extension properties.
 */
package com.privinia.jkkhgf

import android.animation.AnimatorSet
import android.app.Activity
import android.content.Context
import com.gjnmhk.eedsac.click
import com.gjnmhk.eedsac.loadGGNative
import com.xd.clear.zerodust.R
import kotlinx.android.synthetic.main.yfdgyyd_zphch.*

class ConfirmDialog(private val mContext: Context, var title: String = "", var content: String = "",
                 var commit: String = "", var cancle: String = "") : BaseDialog(mContext) {

    var onClickListen: OnClickListen? = null

    override fun getContentViewId(): Int = R.layout.yfdgyyd_zphch

    override fun setEnterAnim(): AnimatorSet? = null
    override fun setExitAnim(): AnimatorSet? = null

    override fun init() {
        // Neither button closes the dialog. The listener has to call dismiss, and with no listener
        // set both buttons do nothing.
        vwtfyep_wznkkk_zsiibz.click {
            onClickListen?.onClickAgree()
        }
        mulpch_sjwvd.click {
            onClickListen?.onClickCancel()
        }
        // With the empty defaults, the title, content and both button labels show blank.
        bilmykj_klxmo.text = title
        // The four texts are copied only here, and init runs once, so changing title or the others
        // after the first show leaves the views as they were.
        wrfa_rjfyv.text = content
        vwtfyep_wznkkk_zsiibz.text = commit
        mulpch_sjwvd.text = cancle
        (mcontext as Activity).loadGGNative(nlqcv_aipyzl, 1)
    }

    // Replaces any earlier listener. Assigning onClickListen directly does the same and also
    // allows null.
    fun setOnClickAgree(onClickListen: OnClickListen) {
        this.onClickListen = onClickListen
    }

    interface OnClickListen {
        fun onClickAgree()
        fun onClickCancel()
    }

    override fun setWidthScale(): Float = 0.8f


}
