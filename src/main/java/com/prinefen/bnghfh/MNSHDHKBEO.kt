/*
 * Shows a list of integers as cells, each with its number in text. A number that
 * MNSHDHKBJK.isCharging accepts gets a highlight color and a visible icon; other numbers get the
 * plain color with the icon hidden. The value -1 is kept for empty cells, so the check only runs
 * on real numbers.
 */
package com.prinefen.bnghfh

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravolio.jfjgvc.MNSHDHKBJK
import com.xd.clear.zerodust.R

class MNSHDHKBEO : BaseQuickAdapter<Int, BaseViewHolder>(R.layout.tmdl_tnzab_yhmiyq) {
    override fun convert(holder: BaseViewHolder, item: Int) {
       // An item of -1 is a blank cell: no number and no icon, whatever a reused row showed.
       if(item==-1){
           holder.setText(R.id.ozsieuv_vrtunej_pytvhom,"")
           holder.getView<ImageView>(R.id.yqpy_clspmj).visibility=View.INVISIBLE
           return
       }

        holder.setText(R.id.ozsieuv_vrtunej_pytvhom,item.toString())


        // Both branches set the color and the icon visibility, because rows are reused and would
        // otherwise keep the previous number's styling.
        if (MNSHDHKBJK.isCharging(item)){
            holder.setTextColor(R.id.ozsieuv_vrtunej_pytvhom,context.resources.getColor(R.color.wmheq_ijnnu_frosrwg))
            holder.getView<ImageView>(R.id.yqpy_clspmj).visibility=View.VISIBLE
        }else{
            holder.setTextColor(R.id.ozsieuv_vrtunej_pytvhom,context.resources.getColor(R.color.yeau_lpec))
            holder.getView<ImageView>(R.id.yqpy_clspmj).visibility=View.INVISIBLE
        }

    }
}
