/*
 * Two-level category list. Header rows use one layout and show only a name; category rows show the
 * name, colored by whether that row is the selected one. The selection is a single reference
 * compared by identity, so at most one category is selected at a time.
 */
package com.lorrovel.xxcsdf.wtetss

import android.graphics.Color
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xd.clear.zerodust.R

/**
 * Category grid of MNSHDHKBDZ. Headers (isHeader) span the row. Tapping a category selects it, or
 * clears it when it is already selected; then gets the position, the category and whether one is
 * now selected.
 */
class AddWardrobeAdapter(list: List<WardrobeInfo>) :
    BaseSectionQuickAdapter<WardrobeInfo, BaseViewHolder>(R.layout.mczof_kruei, R.layout.qzyen_dxwbo_svkaf, ArrayList(list)) {

    private var selected: WardrobeInfo? = null
    private var then: ((Int, WardrobeInfo, Boolean) -> Unit)? = null

    init {
        setOnItemClickListener { _, _, position ->
            val item = getItem(position)
            if (!item.isHeader) {
                // Compared with ===, not equals, so two items with equal fields are still
                // distinct. notifyDataSetChanged redraws every row so the previous selection loses
                // its color.
                selected = if (selected === item) null else item
                notifyDataSetChanged()
                then?.invoke(position, item, selected != null)
            }
        }
    }

    fun setThen(then: (Int, WardrobeInfo, Boolean) -> Unit) {
        this.then = then
    }

    override fun convertHeader(helper: BaseViewHolder, item: WardrobeInfo) {
        helper.setText(R.id.yhzld_cewqn, item.name)
    }

    override fun convert(holder: BaseViewHolder, item: WardrobeInfo) {
        val isSelected = selected === item
        holder.setText(R.id.yhzld_cewqn, item.name)
        // Selected rows get white text on blue; others get dark grey on light grey.
        holder.setTextColor(R.id.yhzld_cewqn, Color.parseColor(if (isSelected) "#FFFFFF" else "#333333"))
        holder.setBackgroundColor(R.id.yhzld_cewqn, Color.parseColor(if (isSelected) "#2F80FF" else "#F5F5F5"))
    }
}
