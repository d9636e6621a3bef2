/*
 * Builds a dialog that tells the user a permission can't be used, loads a native ad into its
 * container, and offers confirm and cancel buttons. The code chooses the texts: storage for 1 or
 * 4, camera for 2 and location for 3. Confirm calls the optional listener and then closes the
 * dialog.
 */
package com.privinia.jkkhgf

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.gjnmhk.eedsac.loadGGNative
import com.xd.clear.zerodust.R

/**
 * @param code 1、4：存储权限 2：相机权限 3：位置权限
 */
class MNSHDHKBFR(context: Context, code: Int) : BaseDialog(context) {
    var tcontext: Context? = context
    var code: Int = code

    override fun getContentViewId(): Int {
        return R.layout.xmxktdy_euakwfh
    }

    override fun init() {
        // The context must be an Activity, or this cast throws.
        loadGGNative(tcontext as Activity, findViewById<FrameLayout>(R.id.rrms_hmidt), 1)
        // A code outside 1 to 4 leaves both text views with whatever the layout set.
        when (code) {
            1, 4 -> findViewById<TextView>(R.id.qpmvpfr_cpvl).text = "无法使用存储权限"
            2 -> findViewById<TextView>(R.id.qpmvpfr_cpvl).text = "无法使用相机"
            3 -> findViewById<TextView>(R.id.qpmvpfr_cpvl).text = "无法使用位置权限"
        }
        when (code) {
            // The app name comes from the com.qq.e.R string resource. If tcontext has been set to
            // null, the safe calls make the text contain "null".
            1, 4 -> findViewById<TextView>(R.id.ffeug_uypz).text = "在【设置】>【应用程序】>【" + tcontext?.resources?.getString(
                com.qq.e.R.string.app_name
            ) + "】>【权限】>【存储】中启用存储权限"
            2 -> findViewById<TextView>(R.id.ffeug_uypz).text = "在【设置】>【应用程序】>【" + tcontext?.resources?.getString(
                com.qq.e.R.string.app_name
            ) + "】>【权限】>【相机】中启用照相机"
            3 -> findViewById<TextView>(R.id.ffeug_uypz).text = "在【设置】>【应用程序】>【" + tcontext?.resources?.getString(
                com.qq.e.R.string.app_name
            ) + "】>【权限】>【位置】中启用位置权限"
        }
        // The listener only runs on confirm. Cancel just dismisses without telling it.
        findViewById<TextView>(R.id.xzrqh_wveetm).setOnClickListener { view: View? ->
            if (listener != null) {
                listener!!.sure()
            }
            dismiss()
        }
        findViewById<TextView>(R.id.rveg_zljmyo_zlwgzhj).setOnClickListener { view: View? -> dismiss() }
    }

    /**
     * The listener must be set before confirm is tapped. If none is set, confirm only closes the
     * dialog.
     */
    var listener: OnSelectQuitListener? = null
    fun setOnSelectButtonListener(listener: OnSelectQuitListener?) {
        this.listener = listener
    }

    override fun setEnterAnim(): Nothing? {
        return null
    }

    override fun setExitAnim(): Nothing? {
        return null
    }

    override fun setWidthScale(): Float {
        return 0.8f
    }

    interface OnSelectQuitListener {
        fun sure()
    }
}
