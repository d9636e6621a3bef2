package com.lorrovel.xxcsdf.bnvbcf

import android.text.TextUtils
import com.bravolio.jfjgvc.MNSHDHKBIT
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object MNSHDHKBHS {
    @JvmStatic
    fun getCookbookList(): ArrayList<MNSHDHKBHV> {
        val json = MNSHDHKBIT.getString("cookbook")
        // A missing or empty string means nothing is saved, so a new empty list is returned that
        // callers can add to.
        if (TextUtils.isEmpty(json)) return ArrayList<MNSHDHKBHV>()
        val list: List<MNSHDHKBHV> =
            Gson().fromJson<List<MNSHDHKBHV>>(json, object : TypeToken<List<MNSHDHKBHV?>?>() {}.type)
        // Gson builds an ArrayList for a List type, which is why this cast holds.
        return list as ArrayList<MNSHDHKBHV>
    }

    /**
     * Removes any entry with the same id and then appends, so a re-inserted item moves to the end.
     */
    fun insertCookbook(item: MNSHDHKBHV) {
        val list: ArrayList<MNSHDHKBHV> = getCookbookList()
        val iterator = list.iterator()
        while (iterator.hasNext()) {
            val cookbook = iterator.next()
            if (cookbook.id == item.id) iterator.remove()
        }
        list.add(item)
        setCookbookList(list)
    }

    fun deleteCookbook(item: MNSHDHKBHV) {
        val list: ArrayList<MNSHDHKBHV> = getCookbookList()
        val iterator = list.iterator()
        while (iterator.hasNext()) {
            val cookbook = iterator.next()
            if (cookbook.id == item.id) iterator.remove()
        }
        setCookbookList(list)
    }

    fun clearCookbook() {
        val list: ArrayList<MNSHDHKBHV> = getCookbookList()
        val iterator = list.iterator()
        while (iterator.hasNext()) {
            val cookbook = iterator.next()
            iterator.remove()
        }
        setCookbookList(list)
    }

    /**
     * Keeps list order, unlike insert, and saves the list unchanged when no id matches.
     */
    fun updateCookbook(item: MNSHDHKBHV) {
        val list: ArrayList<MNSHDHKBHV> = getCookbookList()
        val size: Int = list.size
        for (i in 0..<size) {
            if (list[i].id == item.id) list[i] = item //索引
        }
        setCookbookList(list)
    }

    private fun setCookbookList(list: List<MNSHDHKBHV>) {
        // An empty list is stored as an empty string, which getCookbookList reads back as an empty
        // list.
        if (list.isEmpty()) {
            MNSHDHKBIT.set("cookbook", "")
            return
        }
        MNSHDHKBIT.set("cookbook", Gson().toJson(list))
    }
}
