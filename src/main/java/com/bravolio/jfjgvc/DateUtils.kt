package com.bravolio.jfjgvc

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 *  描述：日期工具，格式 yyyy-MM-dd
 */
object DateUtils {
    fun getTodayTime(): String = getBeforeDay(0)

    /** The date the given number of days before today. */
    fun getBeforeDay(day: Int): String {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_YEAR, -day)
        return SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(calendar.time)
    }
}
