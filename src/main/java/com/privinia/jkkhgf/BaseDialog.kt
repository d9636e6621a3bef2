/*
 * Dialog base that fixes the setup order for the dialogs built on it: onCreate drops the title,
 * sets the subclass layout, clears the window background, sizes the window, and only then calls
 * init, so subclasses can look up their views there. show and dismiss wrap the platform calls with
 * the optional AnimatorSets.
 */
package com.privinia.jkkhgf

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.view.WindowManager

/**
 * Base dialog. The content is getContentViewId(), the width setWidthScale() of the screen, and
 * init() runs once the content is set (on the first show, never from the constructor).
 * setEnterAnim/setExitAnim return Any? so subclasses may declare AnimatorSet?, Nothing? or Void?;
 * only an AnimatorSet is played.
 */
abstract class BaseDialog(val mcontext: Context) : Dialog(mcontext) {

    abstract fun getContentViewId(): Int
    abstract fun setWidthScale(): Float
    abstract fun init()
    abstract fun setEnterAnim(): Any?
    abstract fun setExitAnim(): Any?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setContentView, because the platform rejects feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(getContentViewId())
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // For a 1080 px wide screen and a scale of 0.8 the window is 864 px wide, and the height
        // follows the content.
        window?.setLayout(
            (context.resources.displayMetrics.widthPixels * setWidthScale()).toInt(),
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        init()
    }

    override fun show() {
        super.show()
        (setEnterAnim() as? AnimatorSet)?.start()
    }

    // With an exit AnimatorSet the dialog closes when it ends; without one it closes at once.
    override fun dismiss() {
        val exit = setExitAnim() as? AnimatorSet
        if (exit == null) {
            super.dismiss()
            return
        }
        exit.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Calls Dialog.dismiss directly, not this override, so the end of the animation
                // doesn't start the exit again.
                super@BaseDialog.dismiss()
            }
        })
        exit.start()
    }
}
