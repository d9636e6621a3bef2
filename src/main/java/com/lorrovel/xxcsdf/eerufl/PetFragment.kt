/*
 * Pet list screen with two tabs that share one paged list loaded from the network. queryPegList
 * first makes sure an app key is stored, fetching it through KeyInfro if not. It then launches a
 * coroutine that calls byclassList with the current type, page and page size, and either replaces
 * datas with the result or appends to it. The page, type and launch1 fields are shared by the tab
 * clicks, refresh, load-more and the chained follow-up request. The first three each run inside a
 * loadInter callback before touching them.
 */
package com.lorrovel.xxcsdf.eerufl

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.bravolio.jfjgvc.KeyValueStore
import com.bravolio.jfjgvc.ToastUtils
import com.bravolio.jfjgvc.StatusBarUtils
import com.bravolio.jfjgvc.isInternetAvailable
import com.lorrovel.xxcsdf.jjhhfg.BaseFragment
import com.belrelix.fgygh.RetrofitClient
import com.belrelix.fgygh.ApiService
import com.gjnmhk.eedsac.loadGGNative
import com.gjnmhk.eedsac.loadInter
import com.ny.key.AccountCallBack
import com.ny.key.KeyInfro
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.uyjhjg.hjnmbjh.PetListResponse
import com.uyjhjg.hjnmbjh.PetData
import com.xd.clear.zerodust.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class PetFragment: BaseFragment(), OnRefreshListener, OnLoadMoreListener {
    /**
     * Set in initView; the !! uses below rely on initView having run first.
     */
    var petListAdapter: PetListAdapter? = null
    private var launch1: Job? = null
    /**
     * Sent with every request, and multiplied by page to decide when load-more is turned off.
     */
    private var pagesize = 10
    var page = 1
    var type = 1
    /**
     * Holds the merged pages. An append reassigns it to a new list rather than adding in place,
     * and both branches hand the current instance to the adapter.
     */
    private var datas: MutableList<PetData> = mutableListOf()
    override fun setLayoutResId(): Int {
        return R.layout.llok_stez_lrzv
    }

    override fun initView() {
        // This flag is consumed in onResume so the native ad loads once per created view.
        KeyValueStore.set("ispet_na", true)
        StatusBarUtils.setPaddingSmart(requireActivity(), requireView().findViewById<LinearLayout>(R.id.lkwva_cdpg_habny))

        petListAdapter = PetListAdapter()
        requireView().findViewById<RecyclerView>(R.id.ccbiof_njgnned)?.adapter = petListAdapter

        requireView().findViewById<SmartRefreshLayout>(R.id.vign_ywqjxkj_qcefd).setEnableRefresh(true)
        // Load-more starts off and is turned on only after a response shows that more entries
        // remain.
        requireView().findViewById<SmartRefreshLayout>(R.id.vign_ywqjxkj_qcefd).setEnableLoadMore(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.vign_ywqjxkj_qcefd).setOnRefreshListener(this)
        requireView().findViewById<SmartRefreshLayout>(R.id.vign_ywqjxkj_qcefd).setOnLoadMoreListener(this)
        requireView().findViewById<LinearLayout>(R.id.awarc_bungmtf_zmunpyg).setOnClickListener {
            requireActivity().loadInter {
                requireView().findViewById<View>(R.id.ndilm_coudqy).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.piytgx_xbfjz).visibility = View.INVISIBLE
                // Switching tabs restarts from page 1 with type 1; the other tab uses type 0.
                page = 1
                type = 1
                // Passing true lets a server page 1 replace the previous tab's rows instead of
                // being appended to them.
                queryPegList(true)
            }
        }

        requireView().findViewById<LinearLayout>(R.id.rdngump_cwqeik).setOnClickListener {
            requireActivity().loadInter {
                requireView().findViewById<View>(R.id.ndilm_coudqy).visibility = View.INVISIBLE
                requireView().findViewById<View>(R.id.piytgx_xbfjz).visibility = View.VISIBLE
                page = 1
                type = 0
                queryPegList(true)
            }
        }

        petListAdapter!!.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // The clicked position is checked against the current data before it is indexed.
                if (position<petListAdapter!!.data.size){
                    requireActivity().loadInter {
                        // The tapped pet's name is the only extra passed to MNSHDHKBDY.
                        startActivity(Intent(requireActivity(), MNSHDHKBDY::class.java)
                            .putExtra("petName",petListAdapter!!.data[position].name))
                    }
                }
            }

        })
    }

    /**
     * First load of the view. Without a stored key it goes through getAccountInfro and reaches the
     * request from jishuInfro.
     */
    override fun initData() {
        queryPegList(true)
    }
    private fun getAccountInfro(){
        // Only jishuInfro restarts the list query. The other callbacks only store their values in
        // KeyValueStore under separate keys.
        KeyInfro.getAcccount("YOUR_APP_ID", false,"YOUR_ACCOUNT_SECRET", object : AccountCallBack {
            override fun jishuInfro(key: String?) {
                // The key is stored first, so the repeated queryPegList call passes the appkey
                // check and goes on to the request.
                KeyValueStore.set("appkey", key)
                queryPegList(true)
            }

            override fun zijieInfro(ak: String?, sk: String?) {
                KeyValueStore.set("ak", ak)
                KeyValueStore.set("sk", sk)
            }

            override fun callshowInfro(ak: String?) {
                KeyValueStore.set("callshow_ak", ak)
            }

            override fun baiduInfro(ak: String?, sk: String?) {
                KeyValueStore.set("baidu_ak", ak)
                KeyValueStore.set("baidu_sk", sk)
            }

        })
    }
    /**
     * aginLoad true marks a load that may replace the list from page 1 and then chains one more
     * page; false only appends.
     */
    fun queryPegList(aginLoad:Boolean) {

        // Only a toast is shown here; the request still runs, and a failure ends in the catch
        // below.
        if (!isInternetAvailable()) {
            ToastUtils.showShort("当前网络错误，请检查网络")
        }

        // Without a stored app key the list cannot be queried, so the key is fetched first;
        // jishuInfro stores it and calls queryPegList(true) again, which resumes this load.
        if (KeyValueStore.getString("appkey").isNullOrEmpty()){
            getAccountInfro()
            return
        }

        // A load from page 1 (a tab switch or a refresh) starts the list anew, so the request still
        // on its way for the old list is cancelled.
        if (page == 1) launch1?.cancel()
        // The coroutine runs on the main dispatcher in its own scope, which is not tied to the
        // fragment, so onDestroyView cancels it by hand.
        launch1 = CoroutineScope(Dispatchers.Main).launch {
            val response: PetListResponse
            response = try {
                // The stored key read with !! was checked as non-empty just above.
                val service: ApiService = RetrofitClient(3).getService()
                service.byclassList(KeyValueStore.getString("appkey")!!,type,page,pagesize)
            } catch (e: Exception) {
                // A failed request leaves the list and flags unchanged and gives its page back, so
                // the next load-more asks for it again; a cancelled one leaves page to its successor.
                if (isActive) page--
                return@launch
            }
            try {
                // A non-zero status or a missing result leaves the list, the page and load-more as
                // they were.
                if (response.status == 0 && response.result!=null) {
                    // The list is replaced only for a server page 1 on a full load; any other page
                    // is appended and then deduplicated by name, keeping the first entry for each
                    // name.
                    if (response.result!!.page==1&&aginLoad){
                        datas.clear()
                        datas = response.result!!.list as MutableList<PetData>
                        petListAdapter!!.setNewInstance(datas)
                    }else {
                        datas.addAll(response.result!!.list)
                        // distinctBy keeps the first PetData for each name. For example, names A,
                        // B, A, C leave A, B, C.
                        val uniqueData = datas.distinctBy { it.name }
                        datas = uniqueData as MutableList<PetData>
                        petListAdapter!!.setNewInstance(datas)
                    }

                    // Load-more stays enabled while fetched pages may not cover the total, e.g.
                    // page 3 with total 25 gives 30 > 25, so it is turned off.
                    if (page * pagesize > response.result!!.total) {
                        requireView().findViewById<SmartRefreshLayout>(R.id.vign_ywqjxkj_qcefd).setEnableLoadMore(false)
                    }else requireView().findViewById<SmartRefreshLayout>(R.id.vign_ywqjxkj_qcefd).setEnableLoadMore(true)
                    // After a full load, fetch the following page right away
                    if (aginLoad){
                        // The chained call passes false, so it appends one more page and does not
                        // chain again. A load-more therefore fetches two pages: with page at 2, it
                        // loads 3 and then 4.
                        page++
                        queryPegList(false)
                    }
                }
            } catch (e: Exception) {
                // Any failure while applying the response, such as requireView throwing once the
                // view is gone, ends the coroutine and keeps whatever list and load-more state was
                // already updated.
                return@launch
            }
        }
    }

    /**
     * page is reset inside the loadInter callback, so the reset takes effect only when that
     * callback runs.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        requireActivity().loadInter {
            page = 1
            queryPegList(true)
            // The refresh indicator stops as soon as the query is launched, before any response
            // arrives.
            refreshLayout.finishRefresh()
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        requireActivity().loadInter {
            page++
            queryPegList(true)
            // finishLoadMore runs right after the query is launched, before the appended rows
            // arrive.
            refreshLayout.finishLoadMore()
        }
    }

    override fun onResume() {
        super.onResume()
        if (KeyValueStore.getBoolean("ispet_na")) {
            KeyValueStore.set("ispet_na", false)
            requireActivity().loadGGNative(
                requireView().findViewById<FrameLayout>(R.id.suorle_haau_dfjiozq)
            )
        }
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Only the most recently launched job is held, so only that one is cancelled here.
        launch1?.cancel()
    }
}
