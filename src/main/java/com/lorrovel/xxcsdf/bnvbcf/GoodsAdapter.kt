/*
 * Read-only row for one goods item inside a cookbook card. Name and count are shown in disabled
 * fields, and the chosen flag switches an extra view, both text colours and the check icon. Only
 * the check icon is registered for child clicks, which CookbookAdapter uses to toggle the choice
 * and save.
 */
package com.lorrovel.xxcsdf.bnvbcf

import android.content.Context
import android.widget.EditText

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xd.clear.zerodust.R

class GoodsAdapter(var mcontext: Context) :
    BaseQuickAdapter<GoodsBean, BaseViewHolder>(R.layout.sftyn_xmvxyg) {

    /**
     * Registering this view id is what routes its taps to the item-child click listener instead of
     * the whole row.
     */
    init {
        addChildClickViewIds(R.id.mxwvee_khmhq)
    }

    override fun convert(helper: BaseViewHolder, item: GoodsBean) {

        // Rows are recycled, so both branches must set the same views; a view left untouched keeps
        // the state of whichever item used it last.
        if (item.isChoose) {
            helper.setGone(R.id.bqcvr_qxcldqu, false)
            helper.setTextColor(R.id.uqxij_iyuuaj_osthj, context.getColor(R.color.vnqowtm_pfbxv_xhbb))
            helper.setTextColor(R.id.einhe_uwfqw_qhcqew, context.getColor(R.color.vnqowtm_pfbxv_xhbb))
            helper.setImageResource(R.id.mxwvee_khmhq, R.mipmap.xrfvbsb_sdqc)
        } else {
            helper.setGone(R.id.bqcvr_qxcldqu, true)
            helper.setTextColor(R.id.uqxij_iyuuaj_osthj, context.getColor(R.color.yeau_lpec))
            helper.setTextColor(R.id.einhe_uwfqw_qhcqew, context.getColor(R.color.yeau_lpec))
            helper.setImageResource(R.id.mxwvee_khmhq, R.mipmap.mjdei_ccge)
        }

        // No text watchers are attached, so these fields never write back to the item.
        val name = helper.getView<EditText>(R.id.uqxij_iyuuaj_osthj)
        val count = helper.getView<EditText>(R.id.einhe_uwfqw_qhcqew)

        // Both fields are disabled so rows only display the values and cannot be typed into.
        name.isEnabled = false
        count.isEnabled = false

        // setText runs on every bind and replaces whatever a recycled row showed before.
        name.setText(item.name)
        count.setText(item.count)

    }
}
