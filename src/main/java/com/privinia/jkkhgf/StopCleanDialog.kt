/*
 * Two-button dialog built on an Activity. Each button dismisses first and then calls its own
 * OnClickListen method, onClickAgree or onCancel.
 */
package com.privinia.jkkhgf

import android.animation.AnimatorSet
import android.app.Activity
import android.widget.TextView
import com.xd.clear.zerodust.R

/**
 * "Stop cleaning?" dialog. Both buttons close it first: agree goes on cleaning, cancel stops.
 */
class StopCleanDialog(activity: Activity) : BaseDialog(activity) {

    /**
     * With none set, both buttons only close the dialog.
     */
    var onClickListen: OnClickListen? = null

    override fun getContentViewId(): Int = R.layout.kbnuv_sodjq
    override fun setWidthScale(): Float = 0.8f
    override fun setEnterAnim(): AnimatorSet? = null
    override fun setExitAnim(): AnimatorSet? = null

    override fun init() {
        findViewById<TextView>(R.id.vwtfyep_wznkkk_zsiibz).setOnClickListener {
            // With no exit animation BaseDialog closes at once, so the listener runs with the
            // dialog already closed.
            dismiss()
            onClickListen?.onClickAgree()
        }
        findViewById<TextView>(R.id.mulpch_sjwvd).setOnClickListener {
            dismiss()
            onClickListen?.onCancel()
        }
    }

    fun setOnClickAgree(onClickListen: OnClickListen) {
        this.onClickListen = onClickListen
    }

    interface OnClickListen {
        fun onClickAgree()
        fun onCancel()
    }
}
