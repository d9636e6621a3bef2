/*
 * Image grid adapter whose only interaction is the long press registered at construction. That
 * press is forwarded to the callback set through setThen.
 */
package com.lorrovel.xxcsdf.wtetss

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xd.clear.zerodust.R

/**
 * Right grid of the wardrobe tab: the picture in icon of each item. A long press is the delete
 * gesture and calls then with the position and the item.
 */
class WardrobeRightAdapter : BaseQuickAdapter<WardrobeInfo, BaseViewHolder>(R.layout.ywgcb_hazum_eltqs) {

    private var then: ((Int, WardrobeInfo) -> Unit)? = null

    init {
        setOnItemLongClickListener { _, _, position ->
            then?.invoke(position, getItem(position))
            // Returning true consumes the long press, so no ordinary click is delivered after it.
            true
        }
    }

    fun setThen(then: (Int, WardrobeInfo) -> Unit) {
        this.then = then
    }

    override fun convert(holder: BaseViewHolder, item: WardrobeInfo) {
        // Centre-cropped to fill the cell. icon is handed to Glide as given, whatever path or URI
        // it holds.
        Glide.with(context).load(item.icon).centerCrop().into(holder.getView<ImageView>(R.id.wvkdp_ezsuh))
    }
}
