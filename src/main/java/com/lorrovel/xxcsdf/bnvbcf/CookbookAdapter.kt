/*
 * Lists saved cookbooks with their title, time and a nested list of goods. Each bind builds a
 * GoodsAdapter over the item's goods. Tapping a goods row's check view flips its chosen flag,
 * saves the whole cookbook through MNSHDHKBHS and redraws the inner list. Taps on the edit and
 * delete views go to the listener that CookbookFragment sets.
 */
package com.lorrovel.xxcsdf.bnvbcf

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gjnmhk.eedsac.loadInter
import com.xd.clear.zerodust.R

class CookbookAdapter(var mcontext: Context) :
    BaseQuickAdapter<CookbookBean, BaseViewHolder>(R.layout.rnsozat_yaofa) {
    init {
        // These ids are the edit and delete targets that CookbookFragment switches on in its child
        // click listener.
        addChildClickViewIds(R.id.tlcds_lkpye, R.id.qwryg_wchzgq)
    }

    private var adapter: GoodsAdapter? = null
    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: CookbookBean) {
        holder.setText(R.id.btema_qqfpeg, item.title)
        holder.setText(R.id.cqyalfr, "时间：" + item.time)
        holder.getView<RecyclerView>(R.id.tymuye_yybvg).layoutManager = LinearLayoutManager(mcontext)

        // A new inner adapter is made on every bind. The field holds only the last one, so the
        // listener uses the adapter passed to it.
        adapter = GoodsAdapter(mcontext)

        holder.getView<RecyclerView>(R.id.tymuye_yybvg).adapter = adapter
        // The inner adapter is given the item's own goods list, so toggling a choice changes that
        // item object, which is then saved.
        adapter?.setNewInstance(item.goods)
        adapter?.setOnItemChildClickListener { adapter1, view, position ->
            // 插屏广告
            loadInter(mcontext as Activity) {
                val good: GoodsBean = adapter1?.getItem(position) as GoodsBean
                good.isChoose = !good.isChoose
                MNSHDHKBHS.updateCookbook(item)
                adapter1?.notifyDataSetChanged()
            }
        }
    }
}
