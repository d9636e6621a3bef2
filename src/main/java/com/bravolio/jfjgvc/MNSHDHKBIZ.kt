/*
 * Compares dotted version strings part by part as integers and reports whether the new one is
 * greater; a null version gives false.
 */
package com.bravolio.jfjgvc

/**
 *  描述：版本升级工具
 */
class MNSHDHKBIZ private constructor() {

    companion object {
        /**
         * 版本号比较
         *
         * @return 新版本号大于旧版本号时返回true
         */
        fun isUpdata(oldVersion: String?, newVersion: String?): Boolean {
            if (oldVersion == null || newVersion == null) {
                return false
            }
            //注意此处为正则匹配，不能用"."；
            var versions1 = Regex("\\.").split(oldVersion)
            var versions2 = Regex("\\.").split(newVersion)
            versions2.forEachIndexed { index, s ->
                // 旧版本号位数不足时按0处理
                val i1: Int = versions1.getOrNull(index)?.toInt() ?: 0
                val i2: Int = s.toInt()
                if (i2 > i1) {
                    return true
                } else if (i2 < i1) {
                    return false
                }
            }
            return false
        }
    }
}
