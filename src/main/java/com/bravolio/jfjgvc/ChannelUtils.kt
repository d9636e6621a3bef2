package com.bravolio.jfjgvc

import android.content.Context
import android.content.pm.PackageManager

/**
 *  描述：渠道，取自清单 application 下的 meta-data "CHANNEL"
 */
object ChannelUtils {
    /** "" when the manifest names no channel. */
    fun getChannel(context: Context): String {
        val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        return info.metaData?.get("CHANNEL")?.toString() ?: ""
    }
}
