/*
 * Supplies the load-more footer for a BaseLoadMoreView adapter. It inflates one layout as the root
 * and returns four views from it, one for each state: loading, complete, end and failed. The base
 * class shows or hides each view as the load state changes.
 */
package com.galnovex.dhxbcv.vbcvfd

import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.util.getItemView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xd.clear.zerodust.R

/**
 *  描述：自定义加载更多视图
 */
class MNSHDHKBKM : BaseLoadMoreView(){
    override fun getRootView(parent: ViewGroup): View {
        // The four ids looked up below must all be in this layout for the holder to find them.
        return parent.getItemView(R.layout.ckfh_cmggpf)
    }

    override fun getLoadComplete(holder: BaseViewHolder): View {
        return holder.getView(R.id.vyxcnar_pvrpmtg_ufbbgn)
    }

    override fun getLoadEndView(holder: BaseViewHolder): View {
        return holder.getView(R.id.hnrk_ncie)
    }

    override fun getLoadFailView(holder: BaseViewHolder): View {
        return holder.getView(R.id.iwxz_lbzmg_ptpk)
    }

    override fun getLoadingView(holder: BaseViewHolder): View {
        return holder.getView(R.id.phxdlp_ldtxeiu)
    }
}
