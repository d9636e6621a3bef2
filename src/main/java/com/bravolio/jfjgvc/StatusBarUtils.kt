package com.bravolio.jfjgvc

import android.app.Activity
import android.view.View
import com.gyf.immersionbar.ImmersionBar

/**
 *  描述：状态栏工具
 */
object StatusBarUtils {
    /**
     * Moves the view's content below the status bar: the top padding grows by the status bar
     * height, and so does a fixed height.
     */
    fun setPaddingSmart(activity: Activity, view: View) {
        val statusBarHeight = ImmersionBar.getStatusBarHeight(activity)
        val lp = view.layoutParams
        if (lp != null && lp.height > 0) {
            lp.height += statusBarHeight
        }
        view.setPadding(view.paddingLeft, view.paddingTop + statusBarHeight, view.paddingRight, view.paddingBottom)
    }

    /** dark = true gives dark status bar text and icons (for light backgrounds). */
    fun darkMode(activity: Activity, dark: Boolean) {
        ImmersionBar.with(activity).statusBarDarkFont(dark).init()
    }
}
