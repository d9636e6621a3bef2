/*
 * Persists the whole wardrobe list as one JSON string under the key "wardrobe". Every read parses
 * it again, and every write reads, edits and rewrites all of it.
 */
package com.lorrovel.xxcsdf.wtetss

import android.text.TextUtils
import com.bravolio.jfjgvc.KeyValueStore
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Wardrobe store: one entry per category (told apart by parentId and id) holding its clothes in
 * wardrobes, kept as JSON in KeyValueStore as MNSHDHKBHS keeps cookbooks.
 */
object WardrobeStore {

    // Read from the store on every access.
    val wardrobeList: ArrayList<WardrobeInfo>
        @JvmName("wardrobeList") get() = getWardrobeList()

    @JvmStatic
    fun getWardrobeList(): ArrayList<WardrobeInfo> {
        val json = KeyValueStore.getString("wardrobe")
        // A missing or empty value gives a fresh empty list rather than null.
        if (TextUtils.isEmpty(json)) return ArrayList<WardrobeInfo>()
        return Gson().fromJson<ArrayList<WardrobeInfo>>(json, object : TypeToken<ArrayList<WardrobeInfo>>() {}.type)
    }

    /**
     * Replaces the entry with the same parentId and id, or appends a new one.
     */
    fun insertWardrobe(item: WardrobeInfo) {
        val list = getWardrobeList()
        list.removeAll { it.parentId == item.parentId && it.id == item.id }
        // The replaced entry moves to the end: [A, B] with a new A gives [B, A].
        list.add(item)
        KeyValueStore.set("wardrobe", Gson().toJson(list))
    }
}
