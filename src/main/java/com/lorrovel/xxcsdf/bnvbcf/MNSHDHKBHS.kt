/*
 * Stores the cookbook list as one Gson JSON string under the "cookbook" key in KeyValueStore.
 * Every change reads the whole list, edits it in memory, then writes it back through
 * setCookbookList, matching entries by id only.
 */
package com.lorrovel.xxcsdf.bnvbcf

import android.text.TextUtils
import com.bravolio.jfjgvc.KeyValueStore
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object MNSHDHKBHS {
    @JvmStatic
    fun getCookbookList(): ArrayList<CookbookBean> {
        val json = KeyValueStore.getString("cookbook")
        // Missing or empty stored text returns a new empty list without parsing.
        if (TextUtils.isEmpty(json)) return ArrayList<CookbookBean>()
        val list: List<CookbookBean> =
            Gson().fromJson<List<CookbookBean>>(json, object : TypeToken<List<CookbookBean?>?>() {}.type)
        return list as ArrayList<CookbookBean>
    }

    fun insertCookbook(item: CookbookBean) {
        val list: ArrayList<CookbookBean> = getCookbookList()
        val iterator = list.iterator()
        while (iterator.hasNext()) {
            val cookbook = iterator.next()
            // Drops every entry with the same id, so inserting acts as a replace and the item ends
            // up last.
            if (cookbook.id == item.id) iterator.remove()
        }
        list.add(item)
        setCookbookList(list)
    }

    fun deleteCookbook(item: CookbookBean) {
        val list: ArrayList<CookbookBean> = getCookbookList()
        val iterator = list.iterator()
        while (iterator.hasNext()) {
            val cookbook = iterator.next()
            // An id with no match still rewrites the list unchanged.
            if (cookbook.id == item.id) iterator.remove()
        }
        setCookbookList(list)
    }

    fun clearCookbook() {
        val list: ArrayList<CookbookBean> = getCookbookList()
        val iterator = list.iterator()
        while (iterator.hasNext()) {
            val cookbook = iterator.next()
            iterator.remove()
        }
        setCookbookList(list)
    }

    fun updateCookbook(item: CookbookBean) {
        val list: ArrayList<CookbookBean> = getCookbookList()
        val size: Int = list.size
        for (i in 0..<size) {
            // An id with no match leaves the list unchanged; unlike insert, nothing is added.
            if (list[i].id == item.id) list[i] = item //索引
        }
        setCookbookList(list)
    }

    private fun setCookbookList(list: List<CookbookBean>) {
        // An empty list is saved as an empty string, which getCookbookList reads back as an empty
        // list.
        if (list.isEmpty()) {
            KeyValueStore.set("cookbook", "")
            return
        }
        KeyValueStore.set("cookbook", Gson().toJson(list))
    }
}
