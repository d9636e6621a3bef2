package com.lorrovel.xxcsdf.wtetss

import android.text.TextUtils
import com.bravolio.jfjgvc.MNSHDHKBIT
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Wardrobe store: one entry per category (told apart by parentId and id) holding its clothes in
 * wardrobes, kept as JSON in MNSHDHKBIT as MNSHDHKBHS keeps cookbooks.
 */
object MNSHDHKBIG {

    // Read from the store on every access.
    val wardrobeList: ArrayList<MNSHDHKBIJ>
        @JvmName("wardrobeList") get() = getWardrobeList()

    @JvmStatic
    fun getWardrobeList(): ArrayList<MNSHDHKBIJ> {
        val json = MNSHDHKBIT.getString("wardrobe")
        if (TextUtils.isEmpty(json)) return ArrayList<MNSHDHKBIJ>()
        return Gson().fromJson<ArrayList<MNSHDHKBIJ>>(json, object : TypeToken<ArrayList<MNSHDHKBIJ>>() {}.type)
    }

    /**
     * Replaces the entry with the same parentId and id, or appends a new one.
     */
    fun insertWardrobe(item: MNSHDHKBIJ) {
        val list = getWardrobeList()
        list.removeAll { it.parentId == item.parentId && it.id == item.id }
        list.add(item)
        MNSHDHKBIT.set("wardrobe", Gson().toJson(list))
    }
}
