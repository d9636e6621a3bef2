/*
 * List of picture paths, each loaded with Glide and center-cropped. The adapter removes nothing
 * itself; deletion is left to whoever registers an OnDeleteButtonListener.
 */
package com.lorrovel.xxcsdf.wtetss

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xd.clear.zerodust.R

/**
 * Strip of picked photo paths; each cell's delete button reports its position.
 */
class CheckedPicAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.bgtuy_prxdw_hvnka) {

    private var listener: OnDeleteButtonListener? = null

    fun setOnDeleteButtonListener(listener: OnDeleteButtonListener) {
        this.listener = listener
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        Glide.with(context).load(item).centerCrop().into(holder.getView<ImageView>(R.id.wvkdp_ezsuh))
        holder.getView<View>(R.id.kqxbe_tmuvo).setOnClickListener {
            // adapterPosition is read at tap time, not bind time, so it follows moved rows. It is
            // -1 (NO_POSITION) if the row is no longer in the adapter.
            listener?.delete(holder.adapterPosition)
        }
    }

    interface OnDeleteButtonListener {
        fun delete(position: Int)
    }
}
