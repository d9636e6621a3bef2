/*
 * Tells whether a string is a number: it counts if it parses as an Int, or parses as a Double and
 * contains a decimal point.
 */
package com.bravolio.jfjgvc

/**
 *  描述：数字工具
 */
object MNSHDHKBIV {
    /**
     * 判断是否是整数
     */
    private fun isInteger(str: String): Boolean {
        try {
            str.toInt()
        } catch (ex: NumberFormatException) {
            return false
        }

        return true
    }

    /**
     * 判断是否是小数
     */
    private fun isDouble(str: String) = try {
        str.toDouble()
        // A point is required, so "1e5" parses but gives false; a null value throws at !! in
        // isNumber.
        str.contains(".")
    } catch (e: NumberFormatException) {
        false
    }

    /**
     * 判断是否是数字（整数或小数）
     */
    fun isNumber(value: String?): Boolean {
        return isInteger(value!!) || isDouble(value)
    }

}
