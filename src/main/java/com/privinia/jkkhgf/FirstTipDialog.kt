/*
 * A one-button tip dialog whose button only dismisses it; setDismissListener ties a
 * DismissListener to the platform dismiss listener.
 */
package com.privinia.jkkhgf

import android.animation.AnimatorSet
import android.content.Context
import android.widget.TextView
import com.xd.clear.zerodust.R

/**
 * First-tip dialog of the main screen. The listener runs whenever the dialog is dismissed.
 */
class FirstTipDialog(context: Context) : BaseDialog(context) {

    interface DismissListener {
        fun onDismiss()
    }

    override fun getContentViewId(): Int = R.layout.tqwzr_hxyfo_pplam
    override fun setWidthScale(): Float = 0.8f
    override fun setEnterAnim(): AnimatorSet? = null
    override fun setExitAnim(): AnimatorSet? = null

    override fun init() {
        // Back closes it too, since cancelable stays at the Dialog default, and that also reaches
        // the dismiss listener.
        findViewById<TextView>(R.id.vwtfyep_wznkkk_zsiibz).setOnClickListener { dismiss() }
    }

    fun setDismissListener(listener: DismissListener) {
        // Dialog holds one dismiss listener, so each call replaces the one before.
        setOnDismissListener { listener.onDismiss() }
    }
}
