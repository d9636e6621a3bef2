package com.bravolio.jfjgvc

import android.app.Activity
import android.app.WallpaperManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.provider.Settings

/**
 *  描述：权限修复相关的检查与设置页跳转。
 *  厂商（小米、vivo）专有的开关在平台上没有接口，这里用平台上对应的状态（悬浮窗权限）和应用详情页代替。
 */
object PermissionRepairUtils {
    /** Whether the current live wallpaper is this app's. */
    fun isAppWallpaper(context: Context): Boolean =
        WallpaperManager.getInstance(context).wallpaperInfo?.packageName == context.packageName

    /** Whether the app may draw over other apps. */
    fun checkFloatPermission(context: Context): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context)

    /** 0 granted, 1 not granted. */
    fun getFloatPermissionStatus(context: Context): Int = if (checkFloatPermission(context)) 0 else 1

    fun requestFloatPermission(activity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.startActivity(
                Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.packageName))
            )
        } else {
            openAppDetails(activity)
        }
    }

    /** Starting screens from the background: the platform allows it with the overlay permission. */
    fun canBackgroundStart(context: Context): Boolean = checkFloatPermission(context)

    /** Showing over the lock screen: read as the overlay permission. */
    fun canShowLockView(context: Context): Boolean = checkFloatPermission(context)

    /** 0 enabled, 1 not enabled. */
    fun getVivoLockStatus(context: Context): Int = getFloatPermissionStatus(context)

    /** 0 enabled, 1 not enabled. */
    fun getvivoBgStartActivityPermissionStatus(context: Context): Int = getFloatPermissionStatus(context)

    fun isIgnoringBatteryOptimizations(context: Context): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return true
        val pm = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        return pm.isIgnoringBatteryOptimizations(context.packageName)
    }

    /** The app's permission screen. */
    fun goMiMainager(activity: Activity) = openAppDetails(activity)

    /** The app's permission screen. */
    fun goVivoMainager(activity: Activity) = openAppDetails(activity)

    private fun openAppDetails(activity: Activity) {
        activity.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.packageName))
        )
    }
}
