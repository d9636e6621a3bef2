/*
 * Binds each MediaBean to a row: the formatted size, a selected background from item.isSelect, and
 * for mode_type 1 or 2 a Glide load of item.path, center-cropped into img_network.
 */
package com.prinefen.bnghfh

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cvbfg.eewsqa.FileUtils
import com.cvbfg.eewsqa.MediaBean
import com.xd.clear.zerodust.R

class MediaAdapter(context: Context) :
    BaseQuickAdapter<MediaBean, BaseViewHolder>(R.layout.ogxu_qewxj_esxkh) {
    override fun convert(holder: BaseViewHolder, item: MediaBean) {
        val img_bg = holder.getView<ImageView>(R.id.tmxgcsc_yjbmsv)
        val img_network = holder.getView<ImageView>(R.id.qqnkjm_vrlzro)
        // The size is formatted by FileUtils.formetFileSize and shown as a string.
        holder.setText(R.id.dhnfty_imkjz, FileUtils.formetFileSize(item.size))
        // Set on every bind so a recycled row drops the previous item's selection.
        img_bg.isSelected = item.isSelect
        // Only mode_type 1 and 2 start a load, each with its own placeholder and error image.
        // Other values leave img_network as it is.
        when (item.mode_type) {
            // Placeholder and error share one resource, so a failed load looks the same as one
            // still loading.
            1 -> Glide.with(context).load(item.path).placeholder(R.mipmap.ftay_gpbf_eovlkk)
                .error(R.mipmap.ftay_gpbf_eovlkk).centerCrop().into(img_network)

            2 -> Glide.with(context).load(item.path).placeholder(R.mipmap.aqsc_xxkznjk_trdof)
                .error(R.mipmap.aqsc_xxkznjk_trdof).centerCrop().into(img_network)
        }
    }
}
