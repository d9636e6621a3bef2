package com.bravolio.jfjgvc

import android.widget.Toast
import com.ddffgn.hjjyfd.MNSHDHKBDM

/**
 *  描述：Toast 工具
 */
object ToastUtils {
    fun showShort(msg: String?) = Toast.makeText(MNSHDHKBDM.CONTEXT, msg, Toast.LENGTH_SHORT).show()

    fun showLong(msg: String?) = Toast.makeText(MNSHDHKBDM.CONTEXT, msg, Toast.LENGTH_LONG).show()
}
