/*
 * Confirm dialog in which the sure button calls OnClickListen.onClickSure and closes, and cancel
 * only closes. init fills wrfa_rjfyv through a SpanUtils chain of fixed Chinese text pieces and
 * the app name, and passes the wxjnl_nwhp_mnfoj frame to loadGGNative. Its views come from the
 * gpsf_uqalmi extension properties, which work once BaseDialog has set the content.
 */
package com.privinia.jkkhgf

import android.animation.AnimatorSet
import android.app.Activity
import android.content.Context

import com.bravolio.jfjgvc.SpanUtils
import com.gjnmhk.eedsac.click
import com.gjnmhk.eedsac.loadGGNative
import com.xd.clear.zerodust.R
import kotlinx.android.synthetic.main.gpsf_uqalmi.*

class RevokeAgreementDialog(context: Context) : BaseDialog(context) {

    interface OnClickListen {
        fun onClickSure()
    }

    // Read at click time, so it can be set or replaced at any point before the sure button is
    // pressed.
    var onClickListen: OnClickListen? = null

    override fun init() {

        // mcontext must be an Activity, because any other Context fails this cast.
        (mcontext as Activity).loadGGNative(wxjnl_nwhp_mnfoj, 1)


        // onClickSure() runs before dismiss(), and the dialog closes even with no listener set.
        vwtfyep_wznkkk_zsiibz.click {
            onClickListen?.onClickSure()
            dismiss()
        }

        // OnClickListen has no cancel callback, so a caller can't tell this button from back; both
        // just close.
        mulpch_sjwvd.click {
            dismiss()
        }

        // The app name is read from the com.qq.e.R string resource at each of its three places in
        // the text.
        SpanUtils.with(wrfa_rjfyv)
            .append("撤销同意隐私政策及用户协议后，将清空当前所有信息并退出应用。如果您撤回对")
            .append(context.getString(com.qq.e.R.string.app_name))
            .append("隐私政策的同意，我们将会停止收集您的个人信息，并按照法律规定删除应用所收集的个人信息，但其他法律法规对于个人信息保存期限有明确规定的除外。因为")
            .append(context.getString(com.qq.e.R.string.app_name))
            .append("服务的提供依赖于必要的个人信息收集，如您撤销同意，则视为您不同意我们继续向您提供")
            .append(context.getString(com.qq.e.R.string.app_name))
            .append("的服务。确定撤销?")
            .create()
    }

    // Unlike assigning onClickListen directly, this setter accepts only a non-null listener.
    fun setSureListen(onClickListen: OnClickListen) {
        this.onClickListen = onClickListen
    }

    override fun getContentViewId(): Int = R.layout.gpsf_uqalmi
    override fun setWidthScale(): Float = 0.8f
    override fun setEnterAnim(): AnimatorSet? = null
    override fun setExitAnim(): AnimatorSet? = null
}
