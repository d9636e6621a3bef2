/*
 * Single-selection list. selected holds the highlighted row, and convert colours each row by
 * comparing its layout position with it. setSelected moves the highlight and then notifies the
 * then callback, which the fragment uses to rebuild its grid.
 */
package com.lorrovel.xxcsdf.wtetss

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xd.clear.zerodust.R

/**
 * Left category list of the wardrobe tab. One row is marked as selected (the first at start and
 * for each new list); then is called only when setSelected changes the selection.
 */
class WardrobeLeftAdapter : BaseQuickAdapter<WardrobeInfo, BaseViewHolder>(R.layout.rxlvk_nsfeb) {

    private var selected = 0
    private var then: ((Int, WardrobeInfo) -> Unit)? = null

    fun setThen(then: (Int, WardrobeInfo) -> Unit) {
        this.then = then
    }

    fun setSelected(position: Int) {
        if (position == selected) return
        selected = position
        // Redraws every row, so both the old and the new selected rows change colour.
        notifyDataSetChanged()
        then?.invoke(position, getItem(position))
    }

    override fun setList(list: Collection<WardrobeInfo>?) {
        // Resets the selection without calling then, so a new list does not trigger a grid rebuild
        // by itself.
        selected = 0
        super.setList(list)
    }

    override fun convert(holder: BaseViewHolder, item: WardrobeInfo) {
        val isSelected = holder.layoutPosition == selected
        holder.setText(R.id.yhzld_cewqn, item.name)
        holder.setTextColor(R.id.yhzld_cewqn, Color.parseColor(if (isSelected) "#2F80FF" else "#666666"))
        holder.itemView.setBackgroundColor(Color.parseColor(if (isSelected) "#FFFFFF" else "#F5F5F5"))
    }
}
