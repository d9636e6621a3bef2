/*
 * Picker cell model: itemType returns the constructor's type so a multi-type adapter picks the
 * layout, and isChecked holds the pick state.
 */
package com.lorrovel.xxcsdf.wtetss

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * One cell of the photo picker: the file path, whether it is picked, and its view type (1 a photo,
 * 2 the full-row camera cell).
 */
class ChoosePicItem(val url: String, val type: Int) : MultiItemEntity {
    var isChecked = false

    override val itemType: Int
        get() = type
}
