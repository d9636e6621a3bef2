/*
 * Shows a permission prompt whose title and message come from code, as listed in init's comment.
 * Cancel only dismisses, while confirm calls listener.sure() and then dismisses. When the context
 * is an Activity, init also passes lroig_fswmnis_viqvbg and 1 to its loadGGNative.
 */
package com.privinia.jkkhgf

import android.app.Activity
import android.content.Context

import com.gjnmhk.eedsac.loadGGNative
import com.xd.clear.zerodust.R
import kotlinx.android.synthetic.main.vueeou_nzus_qlnn.*

/**
 * 权限申请提示弹窗
 */
class MNSHDHKBFP(context: Context, code: Int) : BaseDialog(context) {

    interface OnSelectQuitListener {
        fun sure()
    }

    private val contentViewId: Int = R.layout.vueeou_nzus_qlnn
    // This is kept so that init can reach the Activity.
    var tcontext: Context? = context
    var code: Int = code
    var listener: OnSelectQuitListener? = null

    override fun getContentViewId(): Int {
        return contentViewId
    }

    override fun init() {
        /**
         * code =1 存储缺
         * code=2 拍照缺
         * code=3 文件管理存储缺
         */
        if (code == 1) {
            // Any code other than 1, 2 or 3 keeps the layout's default title and message.
            zeyvus_vaalxbk.text = "温馨提示"
            xndfixm_rfjqdf_wllhtp.text = "需要访问您的“存储权限”，用于读取和写入相册内容，请开启权限"
        } else if (code == 2) {
            zeyvus_vaalxbk.text = "温馨提示"
            xndfixm_rfjqdf_wllhtp.text = "该功能需要获取相机权限才可正常使用"
        }else if(code==3){
            zeyvus_vaalxbk.text = "温馨提示"
            xndfixm_rfjqdf_wllhtp.text = "需要访问您的“存储权限”，提供全面的管理文件服务，请开启权限"
        }

        // Cancel never calls the listener.
        lnznh_byrsdz_ictzj.setOnClickListener {
            dismiss()
        }

        wpel_rdjt_czshkc.setOnClickListener {
            // The listener can be set directly or through setOnSelectButtonListener; if it is
            // null, confirming just closes the dialog.
            listener?.sure()
            dismiss()
        }

        val activity = tcontext as Activity?
        if (activity != null) {
            activity.loadGGNative(lroig_fswmnis_viqvbg, 1)
        }
    }

    override fun setEnterAnim(): Void? {
        return null
    }

    override fun setExitAnim(): Void? {
        return null
    }

    override fun setWidthScale(): Float = 0.8f

    fun setOnSelectButtonListener(listener: OnSelectQuitListener?) {
        this.listener = listener
    }
}
