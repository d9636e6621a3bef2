/*
 * Two-type grid. Type 1 cells load a picture path with Glide and show a checkbox drawable for
 * isChecked; type 2 cells use their own layout and bind nothing.
 */
package com.lorrovel.xxcsdf.wtetss

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xd.clear.zerodust.R

/**
 * Photo grid of MNSHDHKBEA. Taps on the check mark and on the camera cell go to the item-child
 * click listener.
 */
class ChoosePicAdapter(var mcontext: Context, list: ArrayList<ChoosePicItem>) :
    BaseMultiItemQuickAdapter<ChoosePicItem, BaseViewHolder>(list) {

    init {
        addItemType(1, R.layout.wnrxa_gutby_cphzl)
        addItemType(2, R.layout.odkfi_lemsq)
        addChildClickViewIds(R.id.rbci_lpchw_khpl, R.id.ezfvqt_mtknams_dilsy)
    }

    override fun convert(holder: BaseViewHolder, item: ChoosePicItem) {
        if (item.itemType == 1) {
            Glide.with(mcontext).load(item.url).centerCrop().into(holder.getView<ImageView>(R.id.wvkdp_ezsuh))
            holder.setImageResource(
                R.id.rbci_lpchw_khpl,
                if (item.isChecked) android.R.drawable.checkbox_on_background else android.R.drawable.checkbox_off_background
            )
        }
    }
}
