package com.prinefen.bnghfh

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.uyjhjg.hjnmbjh.AppInfoBean
import com.xd.clear.zerodust.R

class MNSHDHKBEM(context: Context) :
    BaseQuickAdapter<AppInfoBean, BaseViewHolder>(R.layout.vssgpp_wnfsn) {
    override fun convert(holder: BaseViewHolder, item: AppInfoBean) {
        // Every row shows the same fixed image whatever the item is.
        holder.setImageResource(R.id.bhjxid_dxvilp,R.mipmap.mufiehy_lasxxdt)
        holder.setText(R.id.onand_twupfgs,item.label)
        // Cleared on each bind so this field never shows text left from an earlier item.
        holder.setText(R.id.ahzrid_gnyvtvr,"")
        // Set on every bind: a null icon clears the image a reused row showed.
        holder.setImageDrawable(R.id.wpiww_wvzi,item.icon)
    }

}
