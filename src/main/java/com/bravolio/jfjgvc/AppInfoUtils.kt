package com.bravolio.jfjgvc

import com.ddffgn.hjjyfd.MNSHDHKBDM

/**
 *  描述：应用信息
 */
object AppInfoUtils {
    /** The installed versionName, "" when it has none. */
    fun getAppVersionName(): String {
        val context = MNSHDHKBDM.CONTEXT
        return context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    }
}
