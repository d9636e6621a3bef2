package com.bravolio.jfjgvc

import android.content.Context
import android.content.SharedPreferences
import com.ddffgn.hjjyfd.MNSHDHKBDM

/**
 *  描述：应用的键值存储，保存在 SharedPreferences 中，重启后仍在
 */
object KeyValueStore {
    private val sp: SharedPreferences
        get() = MNSHDHKBDM.CONTEXT.getSharedPreferences("app_store", Context.MODE_PRIVATE)

    /** A missing key gives null. */
    fun getString(key: String): String? = sp.getString(key, null)

    @JvmOverloads
    fun getBoolean(key: String, default: Boolean = false): Boolean = sp.getBoolean(key, default)

    fun getInt(key: String): Int = sp.getInt(key, 0)

    /** Decimals are kept as text, so they come back exactly; a missing key gives 0.0. */
    fun getDouble(key: String): Double = getString(key)?.toDouble() ?: 0.0

    /** Booleans and Ints keep their type, null removes the key, anything else is kept as text. */
    operator fun set(key: String, value: Any?) {
        val editor = sp.edit()
        when (value) {
            null -> editor.remove(key)
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
    }
}
