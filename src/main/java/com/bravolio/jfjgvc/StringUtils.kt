package com.bravolio.jfjgvc

/**
 *  描述：字符串工具
 */
object StringUtils {
    /** True for null or "". */
    fun isEmpty(str: CharSequence?): Boolean = str == null || str.length == 0
}
