package com.bravolio.jfjgvc

import android.os.Build
import android.provider.Settings
import com.ddffgn.hjjyfd.MNSHDHKBDM

/**
 *  描述：设备信息
 */
object DeviceUtils {
    fun getManufacturer(): String = Build.MANUFACTURER

    /** The device's ANDROID_ID, "" when there is none. */
    fun getUniqueDeviceId(): String =
        Settings.Secure.getString(MNSHDHKBDM.CONTEXT.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
}
