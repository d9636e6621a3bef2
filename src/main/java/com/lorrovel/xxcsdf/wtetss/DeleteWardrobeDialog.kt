/*
 * Confirmation dialog at 80% of the width with no enter or exit animation. It wires its two
 * buttons in init and forwards the confirm tap to whichever listener was set last.
 */
package com.lorrovel.xxcsdf.wtetss

import android.animation.AnimatorSet
import android.app.Activity
import android.widget.TextView
import com.privinia.jkkhgf.BaseDialog
import com.xd.clear.zerodust.R

/**
 * Delete-clothes dialog. Confirm only calls the listener, which closes the dialog; cancel closes it.
 */
class DeleteWardrobeDialog(activity: Activity) : BaseDialog(activity) {

    private var listener: OnClickListener? = null

    override fun getContentViewId(): Int = R.layout.lsebt_qovmi
    override fun setWidthScale(): Float = 0.8f
    override fun setEnterAnim(): AnimatorSet? = null
    override fun setExitAnim(): AnimatorSet? = null

    override fun init() {
        // With no listener set, confirm does nothing and the dialog stays open.
        findViewById<TextView>(R.id.vwtfyep_wznkkk_zsiibz).setOnClickListener { listener?.delete() }
        findViewById<TextView>(R.id.mulpch_sjwvd).setOnClickListener { dismiss() }
    }

    fun setOnDeleteListener(listener: OnClickListener) {
        this.listener = listener
    }

    interface OnClickListener {
        fun delete()
    }
}
