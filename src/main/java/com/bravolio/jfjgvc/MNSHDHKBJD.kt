/*
 * Keeps per-day running totals of cleaned amounts in KeyValueStore, with one key per category and
 * one for their sum, each made from a DateUtils.getBeforeDay prefix plus a suffix. saveLocalInfo
 * adds to the totals under the getBeforeDay(0) prefix. The two readers return a chosen day's sum
 * or one category total under that same prefix.
 */
package com.bravolio.jfjgvc

class MNSHDHKBJD {

    companion object {
        /**
         * 记录某种清理方式的记录
         */
        fun saveLocalInfo(systemNumber: Double = 0.0, pkgNumber: Double = 0.0, memoryNumber: Double = 0.0) {
            // Only a positive amount updates its category key; zero, the default, leaves that key
            // unwritten.
            if (systemNumber > 0.0) {
                val number = KeyValueStore.getDouble(DateUtils.getBeforeDay(0) + "_system")
                KeyValueStore.set(DateUtils.getBeforeDay(0) + "_system", number + systemNumber)
            }
            if (pkgNumber > 0.0) {
                val number = KeyValueStore.getDouble(DateUtils.getBeforeDay(0) + "_pkg")
                KeyValueStore.set(DateUtils.getBeforeDay(0) + "_pkg", number + pkgNumber)
            }
            if (memoryNumber > 0.0) {
                val number = KeyValueStore.getDouble(DateUtils.getBeforeDay(0) + "_memory")
                KeyValueStore.set(DateUtils.getBeforeDay(0) + "_memory", number + memoryNumber)
            }
            val sumNumber = KeyValueStore.getDouble(DateUtils.getBeforeDay(0) + "_sum")
            // The sum key is rewritten on every call, e.g. saving (1.5, 0.0, 2.0) onto a stored
            // sum of 3.0 leaves 6.5.
            KeyValueStore.set(DateUtils.getBeforeDay(0) + "_sum", sumNumber + systemNumber + pkgNumber + memoryNumber)
        }

        /**
         * 清理记录
         */
        fun getOneDayCleanSumNumebr(day: Int): Double {
            val sumNumber = KeyValueStore.getDouble(DateUtils.getBeforeDay(day) + "_sum")
            // Only day 0 with a zero sum returns 0.001; any other day returns its stored sum
            // unchanged, zero included.
            if (day == 0 && sumNumber == 0.0)
            // 当天没有清理记录时返回一个极小值
                return 0.001
            return sumNumber
        }

        /**
         * Maps 0, 1 and 2 to the system, pkg and memory totals under the getBeforeDay(0) prefix;
         * any other type gives 0.0.
         */
        fun getThatDayTypeNumber(type: Int): Double {
            when (type) {
                0 -> {
                    return KeyValueStore.getDouble(DateUtils.getBeforeDay(0) + "_system")
                }
                1 -> {
                    return KeyValueStore.getDouble(DateUtils.getBeforeDay(0) + "_pkg")
                }
                2 -> {
                    return KeyValueStore.getDouble(DateUtils.getBeforeDay(0) + "_memory")
                }
                else -> return 0.0
            }
        }
    }
}
