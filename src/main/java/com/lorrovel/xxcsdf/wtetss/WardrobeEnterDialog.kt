/*
 * Two-choice dialog at 80% of the width with no animations, whose buttons are wired in init. The
 * capture and import taps go to the listener set most recently.
 */
package com.lorrovel.xxcsdf.wtetss

import android.animation.AnimatorSet
import android.app.Activity
import android.widget.TextView
import com.privinia.jkkhgf.BaseDialog
import com.xd.clear.zerodust.R

/**
 * Add-clothes dialog: capture or import. Each choice closes the dialog, then calls the listener.
 */
class WardrobeEnterDialog(activity: Activity) : BaseDialog(activity) {

    private var listener: OnClickListener? = null

    override fun getContentViewId(): Int = R.layout.hjopr_vaxgc_nuewd
    override fun setWidthScale(): Float = 0.8f
    override fun setEnterAnim(): AnimatorSet? = null
    override fun setExitAnim(): AnimatorSet? = null

    override fun init() {
        findViewById<TextView>(R.id.dwfpa_kzhye).setOnClickListener {
            // Dismissing first means the dialog is already closed when the listener starts a
            // permission check or another screen. With no listener set, the tap only closes it.
            dismiss()
            listener?.capture()
        }
        findViewById<TextView>(R.id.nrlqe_bsyxo).setOnClickListener {
            dismiss()
            listener?.import_()
        }
        findViewById<TextView>(R.id.mulpch_sjwvd).setOnClickListener { dismiss() }
    }

    fun setOnDeleteListener(listener: OnClickListener) {
        this.listener = listener
    }

    interface OnClickListener {
        fun capture()
        fun import_()
    }
}
