/*
 * Shows the version and notes given to the constructor. setCancelable, the cancel button's
 * visibility and whether the update click closes the dialog all follow the one mustUpdate flag.
 */
package com.privinia.jkkhgf

import android.animation.AnimatorSet
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.xd.clear.zerodust.R

/**
 * Update dialog: the version and its notes; "update" opens downloadUrl. A must-update dialog has
 * no cancel button and can't be dismissed by back or an outside tap.
 */
class VersionDialog(
    context: Context,
    private val versionId: String,
    private val versionBody: String,
    private val downloadUrl: String,
    private val mustUpdate: Boolean
) : BaseDialog(context) {

    override fun getContentViewId(): Int = R.layout.ufcmh_ywlze_ganrd
    override fun setWidthScale(): Float = 0.8f
    override fun setEnterAnim(): AnimatorSet? = null
    override fun setExitAnim(): AnimatorSet? = null

    override fun init() {
        setCancelable(!mustUpdate)
        // For versionId "2.1" the title reads 发现新版本 V2.1.
        findViewById<TextView>(R.id.bilmykj_klxmo).text = "发现新版本 V$versionId"
        findViewById<TextView>(R.id.wrfa_rjfyv).text = versionBody
        findViewById<TextView>(R.id.vwtfyep_wznkkk_zsiibz).setOnClickListener {
            mcontext.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)))
            // A must-update dialog stays open after the view intent starts, so returning to the
            // app finds it still showing.
            if (!mustUpdate) dismiss()
        }
        val cancel = findViewById<TextView>(R.id.mulpch_sjwvd)
        // GONE rather than INVISIBLE, so the hidden button takes no room.
        cancel.visibility = if (mustUpdate) View.GONE else View.VISIBLE
        cancel.setOnClickListener { dismiss() }
    }
}
