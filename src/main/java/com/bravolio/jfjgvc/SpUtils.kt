package com.bravolio.jfjgvc

import android.content.Context
import android.content.SharedPreferences
import com.ddffgn.hjjyfd.MNSHDHKBDM

/**
 *  描述：按名称区分的 SharedPreferences 文件
 */
class SpUtils private constructor(private val name: String) {
    private val sp: SharedPreferences
        get() = MNSHDHKBDM.CONTEXT.getSharedPreferences(name, Context.MODE_PRIVATE)

    fun put(key: String, value: Boolean) = sp.edit().putBoolean(key, value).apply()

    fun put(key: String, value: Long) = sp.edit().putLong(key, value).apply()

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = sp.getBoolean(key, defaultValue)

    /** A missing key gives 0. */
    fun getLong(key: String): Long = sp.getLong(key, 0L)

    /** A missing key gives "". */
    fun getString(key: String): String = sp.getString(key, "") ?: ""

    companion object {
        fun getInstance(name: String = "app_sp"): SpUtils = SpUtils(name)
    }
}
