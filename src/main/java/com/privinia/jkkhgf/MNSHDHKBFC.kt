/*
 * Confirmation dialog for deleting the number of files the caller passes as size. The confirm
 * control runs loadInter, and in its callback notifies onClickListen and then dismisses. The
 * cancel control runs loadInter and only dismisses. A native ad is loaded into its container
 * through loadGGNative.
 */
package com.privinia.jkkhgf

import android.animation.AnimatorSet
import android.app.Activity
import android.content.Context
import com.gjnmhk.eedsac.click
import com.gjnmhk.eedsac.loadGGNative
import com.gjnmhk.eedsac.loadInter
import com.xd.clear.zerodust.R
import kotlinx.android.synthetic.main.hykabcm_giyh_owavvq.*

class MNSHDHKBFC(private val mContext: Context, var size: Int = 0) :
        BaseDialog(mContext) {

    var onClickListen: OnClickListen? = null

    override fun getContentViewId(): Int = R.layout.hykabcm_giyh_owavvq

    override fun setEnterAnim(): AnimatorSet?  = null
    override fun setExitAnim(): AnimatorSet? = null


    // mContext must be an Activity, or each cast below throws ClassCastException.
    override fun init() {
        vwtfyep_wznkkk_zsiibz.click{
            (mContext as Activity).loadInter {
                // onClickListen stays null unless setOnClickAgree was called, so confirming then
                // only closes the dialog.
                onClickListen?.onClickAgree()
                dismiss()
            }
        }
        mulpch_sjwvd.click{
            (mContext as Activity).loadInter {
                dismiss()
            }
        }
        (mContext as Activity).loadGGNative(nlqcv_aipyzl, 1)
        // size is read when init runs, so it must be set before that; for example, size 3 gives
        // 您勾选了3个文件.
        wrfa_rjfyv.text = "您勾选了${size}个文件，是否确认删除？"
    }

    fun setOnClickAgree(onClickListen: OnClickListen) {
        this.onClickListen = onClickListen
    }

    interface OnClickListen {
        fun onClickAgree()
    }

    override fun setWidthScale(): Float = 0.8f

}
