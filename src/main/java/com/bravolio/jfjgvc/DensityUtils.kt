package com.bravolio.jfjgvc

import com.ddffgn.hjjyfd.MNSHDHKBDM

/**
 *  描述：尺寸换算
 */
object DensityUtils {
    fun dp2px(dp: Float): Int = (dp * MNSHDHKBDM.CONTEXT.resources.displayMetrics.density + 0.5f).toInt()
}
