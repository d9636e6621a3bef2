/*
 * Confirm dialog for a step given at construction: init picks the texts by step, the confirm
 * button calls OnClickListen.onClickAgree and then closes, and cancel just closes. It passes the
 * ldepgm_uujogx frame to loadGGNative and takes its views from the qrtpx_mgiqo extension
 * properties.
 */
package com.privinia.jkkhgf

import android.animation.AnimatorSet
import android.app.Activity
import android.content.Context
import android.text.Html
import com.gjnmhk.eedsac.click
import com.gjnmhk.eedsac.loadGGNative
import com.xd.clear.zerodust.R
import kotlinx.android.synthetic.main.qrtpx_mgiqo.*

class UnregisterAccountDialog(context: Context, private var step: Int) : BaseDialog(context) {

    var onClickListen: OnClickListen? = null

    override fun getContentViewId(): Int = R.layout.qrtpx_mgiqo

    override fun setEnterAnim(): AnimatorSet? = null
    override fun setExitAnim(): AnimatorSet?  = null

    // step is read only here, on the first show. It is private, and nothing in this class changes
    // it.
    override fun init() {
        (mcontext as Activity).loadGGNative(ldepgm_uujogx, 1)

        // Step 1 replaces the title and confirm label. Other steps keep the layout's text and
        // change only the message.
        if (step == 1) {
            // Any step other than 1, including 0 and 2, takes the else branch.
            bilmykj_klxmo.text = "确认注销"
            vwtfyep_wznkkk_zsiibz.text = "确认"
            // fromHtml renders the font tag, so the warning segment shows in red.
            wrfa_rjfyv.text = Html.fromHtml("我们将<font color=\"#FF3E3E\">彻底删除你的相关信息，</font>一旦删除将不可恢复，请确认是否注销")
        } else {
            wrfa_rjfyv.text = Html.fromHtml("注销账号是<font color=\"#FF3E3E\">不可恢复的操作，</font>操作之前请确认与账号相关的服务均可进行妥善处理")
        }

        vwtfyep_wznkkk_zsiibz.click{
            // The listener runs before dismiss, so it is called while the dialog is still showing.
            onClickListen?.onClickAgree()
            dismiss()
        }
        // Cancel only closes the dialog. OnClickListen has no cancel callback.
        mulpch_sjwvd.click{
            dismiss()
        }
    }

    // Replaces any earlier listener. Only the confirm button uses it.
    fun setSurekListen(onClickListen: OnClickListen) {
        this.onClickListen = onClickListen
    }

    interface OnClickListen {
        fun onClickAgree()
    }

    override fun setWidthScale(): Float = 0.8f


}
