/*
 * Editable goods rows for AddCookbookDialog. Each bind shows an item's chosen state, name and
 * count, and attaches watchers that copy the user's trimmed typing into the item at the row's
 * current position. Because the list items are edited in place, the dialog's save reads the latest
 * text straight from the adapter data. Taps on the check and delete views go to the dialog's child
 * click listener.
 */
package com.lorrovel.xxcsdf.bnvbcf

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xd.clear.zerodust.R

/**
 * Adapter for goods rows. Taps on the two registered child views go to the child click listener.
 */
class GoodsEditAdapter(var mcontext: Context) :
    BaseQuickAdapter<GoodsBean, BaseViewHolder>(R.layout.dfabtw_vztvik_swlf) {
    init {
        // These are the toggle and delete ids that AddCookbookDialog's child click listener
        // switches on.
        addChildClickViewIds(R.id.mxwvee_khmhq, R.id.tlcds_lkpye)
    }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: GoodsBean) {
        // A chosen row shows the extra view and switches both text colours and the icon.
        if (item.isChoose) {
            holder.setGone(R.id.bqcvr_qxcldqu, false)
            holder.setTextColor(R.id.uqxij_iyuuaj_osthj, context.getColor(R.color.vnqowtm_pfbxv_xhbb))
            holder.setTextColor(R.id.einhe_uwfqw_qhcqew, context.getColor(R.color.vnqowtm_pfbxv_xhbb))
            holder.setImageResource(R.id.mxwvee_khmhq, R.mipmap.xrfvbsb_sdqc)
        } else {
            holder.setGone(R.id.bqcvr_qxcldqu, true)
            holder.setTextColor(R.id.uqxij_iyuuaj_osthj, context.getColor(R.color.yeau_lpec))
            holder.setTextColor(R.id.einhe_uwfqw_qhcqew, context.getColor(R.color.yeau_lpec))
            holder.setImageResource(R.id.mxwvee_khmhq, R.mipmap.mjdei_ccge)
        }


        // getView returns the holder's cached view, so a recycled row hands back the same EditText
        // that earlier binds already gave watchers to.
        val editText: EditText = holder.getView<EditText>(R.id.uqxij_iyuuaj_osthj)
        val editText2: EditText = holder.getView<EditText>(R.id.einhe_uwfqw_qhcqew)
        // Rows are recycled and every bind adds more watchers, so a watcher writes to the item that
        // its row shows now (the adapter's item at the holder's position), and only while the tag
        // still matches that position.
        editText.setTag(holder.getAdapterPosition())
        val position: Int = holder.getAdapterPosition()
        editText2.setTag(position)
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The focus check ignores the setText calls below, so only the user's typing is
                // written back to the item.
                if (editText.getTag() == holder.getAdapterPosition() && editText.hasFocus()) {
                    // The name is trimmed on write. For example, typing " rice " stores "rice"
                    // while the field still shows the spaces.
                    getItem(holder.getAdapterPosition()).name = editText.getText().toString().trim()
                }
            }
        })
        editText2.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (editText2.getTag() == holder.getAdapterPosition() && editText2.hasFocus()) {
                    // A count of only spaces becomes empty here, and the dialog's save treats it
                    // as missing.
                    getItem(holder.getAdapterPosition()).count = editText2.getText().toString().trim()
                }
            }
        })
        // Text is set after the watchers are attached, and they skip it because of the focus
        // check.
        editText.setText(item.name)
        editText2.setText(item.count)
    }
}
