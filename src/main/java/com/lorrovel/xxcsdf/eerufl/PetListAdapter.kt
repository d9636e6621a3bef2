/*
 * Binds each PetData row to a one-row layout: the name goes into a text view and the picture into
 * an MNSHDHKBDL view whose corners are rounded.
 */
package com.lorrovel.xxcsdf.eerufl

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravolio.jfjgvc.DensityUtils
import com.uyjhjg.hjnmbjh.PetData
import com.xd.clear.zerodust.R
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class PetListAdapter :
    BaseQuickAdapter<PetData, BaseViewHolder>(R.layout.hcyw_qfake_zrvj) {
    /**
     * Called each time a row is bound, recycled rows included, so the name, the transformation and
     * the picture are all set again every time.
     */
    override fun convert(holder: BaseViewHolder, item: PetData) {
        holder.setText(R.id.oqvyps_uwtvu_ksgr, item.name)
        val iv: MNSHDHKBDL = holder.getView<MNSHDHKBDL>(R.id.sutsu_jfbluf_ygux)
        // Corners rounded with radius 15 and margin 0 on all four sides; the picture is then
        // loaded at 80 dp converted to pixels.
        iv.setTransformation(
            RoundedCornersTransformation(
                15,
                0,
                RoundedCornersTransformation.CornerType.ALL
            )
        )
        iv.setImageResource1(item.pic, DensityUtils.dp2px(80f))

    }
}
