package com.bravolio.jfjgvc

import java.math.BigDecimal
import java.math.RoundingMode

/**
 *  描述：精确的小数运算（BigDecimal）
 */
object ArithUtils {
    /** v1 / v2 rounded half-up to scale decimals; a zero divisor throws ArithmeticException. */
    fun div(v1: Double, v2: Double, scale: Int): Double =
        BigDecimal(v1.toString()).divide(BigDecimal(v2.toString()), scale, RoundingMode.HALF_UP).toDouble()

    /** Rounded half-up to scale decimals. */
    fun round(v: Double, scale: Int): Double =
        BigDecimal(v.toString()).setScale(scale, RoundingMode.HALF_UP).toDouble()
}
