/*
 * Records the days on which charging reached at least 80 percent, storing timestamps as a JSON
 * list of longs under one KeyValueStore key. updateHistory adds at most one timestamp per yyyyMMdd
 * day. It starts a new list whenever the last entry's month differs from the new time's month, so
 * the list keeps only one month's entries. isCharging checks whether a given day of the current
 * month has an entry, and both checks rely on the toFString overloads to format dates.
 */
package com.bravolio.jfjgvc

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

object MNSHDHKBJK {
    /**
     * 更新历史记录
     */
    fun updateHistory(currentTimeMillis: Long, percent: Int) {
        if (percent >= 80) {
            val historys = getHistorys()
            // getHistorys always returns a list, so historys is not null here; the filter keeps
            // entries on the same yyyyMMdd day as the new time.
            val list = historys?.filter {
                toFString(currentTimeMillis) == toFString(it)
            }
            if (list == null || list.isEmpty()) {
                val isEmpty = historys == null || historys.isEmpty()

                if (isEmpty) {
                    addHistroy(currentTimeMillis, historys)
                } else {
                    // Only the last entry's month is compared: a last entry in March and a new
                    // time in April replace the whole stored list with the new time alone.
                    val yearMonth = historys[historys.size - 1].let {
                        toFString(currentTimeMillis, dateFormat = "yyyyMM") == toFString(it, dateFormat = "yyyyMM")
                    }
                    if (yearMonth) {
                        addHistroy(currentTimeMillis, historys)
                    } else {
                        addHistroy(currentTimeMillis, ArrayList())
                    }
                }
            }
        }
    }


    /**
     * 添加历史记录
     * <p>
     * 充电保护：一条记录代表一次充电记录(一次充电记录为一天最多一条)
     */
    private fun addHistroy(currentTimeMillis: Long, historys: MutableList<Long>) {
        // Appends to the given list and saves the whole list as JSON, overwriting the key.
        historys.add(currentTimeMillis)
        KeyValueStore.set("charging_history_date", Gson().toJson(historys))
    }

    /**
     * 获取记录
     */
    fun getHistorys(): MutableList<Long> {
        val `object` = KeyValueStore.getString("charging_history_date")
        if (`object` == null || `object`.isEmpty()) {
            return ArrayList()
        }
        val temp: MutableList<Long>?
        val typelistlong = object : TypeToken<List<Long>>() {
        }.type
        // A stored empty JSON list ends up as a new empty list, just like a missing key.
        temp = Gson().fromJson<Any>(`object`, typelistlong) as MutableList<Long>
        if (temp == null || temp.isEmpty()) {
            return ArrayList()
        }
        return temp
    }

    /**
     * 日期转换为 yyyyMMdd格式的字符串
     */
    fun toFString(time: Long, dateFormat: String = "yyyyMMdd"): String {
        val data = Date()
        data.setTime(time)
        // A blank or whitespace-only format falls back to yyyyMMdd.
        return if ("" == dateFormat.trim { it <= ' ' })
            SimpleDateFormat("yyyyMMdd").format(data)
        else
            SimpleDateFormat(dateFormat).format(data)
    }

    /**
     * 日期转换为 yyyyMMdd格式的字符串
     */
    fun toFString(date: Date, dateFormat: String = "yyyyMMdd"): String {
        return if ("" == dateFormat.trim { it <= ' ' })
            SimpleDateFormat("yyyyMMdd").format(date)
        else
            SimpleDateFormat(dateFormat).format(date)
    }

    /**
     * 某天是否充电
     */
    fun isCharging(item: Int): Boolean {
        // 是否充电
        var isCharged = false
        // 获取当前时间，并把日期设为本月的第 item 天
        val instance = Calendar.getInstance()
        // Sets day item in the current month; the lenient Calendar rolls an out-of-range day over,
        // e.g. 32 in a 31-day month becomes the 1st of the next month.
        instance.set(instance.get(Calendar.YEAR), instance.get(Calendar.MONTH), item)
        // Rebuilding from year, month and day drops the time of day, though only the yyyyMMdd
        // string is used below.
        val agoDate = GregorianCalendar(
            instance.get(Calendar.YEAR),
            instance.get(Calendar.MONTH),
            instance.get(Calendar.DAY_OF_MONTH)
        )
        val time = agoDate.time

        // yyyyMMdd
        val f_str1 = toFString(time)
        if (f_str1.isEmpty()) {
            return isCharged
        }
        // 获取历史记录
        val historys = getHistorys()

        // The day counts as charged when any stored timestamp falls on the same yyyyMMdd day.
        val list = historys.filter {
            f_str1 == toFString(it)
        }
        if (list.isEmpty()) {
        } else {
            isCharged = true
        }
        return isCharged
    }
}
