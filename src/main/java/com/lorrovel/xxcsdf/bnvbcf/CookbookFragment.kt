/*
 * Screen that lists saved cookbooks and opens dialogs to add, edit or delete them. initData
 * attaches a CookbookAdapter, fills it through getCookbookList, and wires the row actions and the
 * add button. Every change ends with a call back to getCookbookList, which rereads MNSHDHKBHS and
 * shows the empty placeholder instead of the list when nothing is stored. The isFirst2 flag in
 * KeyValueStore links initView to onResume, so the native ad loads once per view.
 */
package com.lorrovel.xxcsdf.bnvbcf

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.bravolio.jfjgvc.KeyValueStore
import com.bravolio.jfjgvc.StatusBarUtils
import com.bravolio.jfjgvc.DateUtils
import com.bravolio.jfjgvc.ClickUtils
import com.lorrovel.xxcsdf.jjhhfg.BaseFragment
import com.gjnmhk.eedsac.loadGGNative
import com.gjnmhk.eedsac.loadInter
import com.xd.clear.zerodust.R

class CookbookFragment : BaseFragment() {

    private var adapter: CookbookAdapter? = null


    override fun initView() {

        // The flag is set on every initView run, so each new view gets one native ad load in
        // onResume.
        KeyValueStore.set("isFirst2", true)

    }

     /**
      * Shows the empty placeholder when there are no entries, and the list otherwise. On empty,
      * the adapter keeps its old data, but the list is hidden. If the adapter is still null, only
      * visibility changes.
      */
     internal fun getCookbookList() {
        // The store is read again on each call, so the result reflects inserts, updates and
        // deletes made by the dialogs.
        if (MNSHDHKBHS.getCookbookList().size > 0) {
            requireView().findViewById<LinearLayout>(R.id.qgotn_fmpgayl_wvxtbg).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.lqnhea_zvqyrhl).visibility = View.VISIBLE
            adapter?.setNewInstance(MNSHDHKBHS.getCookbookList())
        } else {
            requireView().findViewById<LinearLayout>(R.id.qgotn_fmpgayl_wvxtbg).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.lqnhea_zvqyrhl).visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        // The native ad is loaded only on the first resume after initView
        if(KeyValueStore.getBoolean("isFirst2")){
            KeyValueStore.set("isFirst2",false)
            // The flag is cleared before the load, so later resumes of the same view skip it
            // whatever this load does.
            loadGGNative(requireActivity(), requireView().findViewById<FrameLayout>(R.id.wluici_bttyax))
        }
    }

    /**
     * Needs the fragment's view, since every lookup here goes through requireView, which throws
     * when there is none.
     */
    override fun initData() {

        val context = requireActivity()
        var layView = requireView().findViewById<RelativeLayout>(R.id.hmnx_eqvc)
        StatusBarUtils.setPaddingSmart(context, layView)

        StatusBarUtils.darkMode(requireActivity(), false)

        val today = requireView().findViewById<TextView>(R.id.eutg_ibvhotw_fwqwsdh)
        // The date comes from DateUtils.getTodayTime, the same source AddCookbookDialog uses for a
        // new entry's time.
        today.text = "时间：${DateUtils.getTodayTime()}"

        requireView().findViewById<RecyclerView>(R.id.lqnhea_zvqyrhl).layoutManager =
            LinearLayoutManager(requireActivity())
        // The adapter must be attached before getCookbookList below, or its setNewInstance call
        // would do nothing.
        adapter = CookbookAdapter(requireActivity())
        requireView().findViewById<RecyclerView>(R.id.lqnhea_zvqyrhl).adapter = adapter

         getCookbookList()


        // Only taps on the ids registered in CookbookAdapter's init, the edit and delete views,
        // reach this listener.
        adapter?.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {

                // The item is read at tap time and captured by the callbacks below, so the dialogs
                // act on the row that was tapped.
                var item = adapter.getItem(position) as CookbookBean

                when (view.id) {
                    R.id.qwryg_wchzgq -> {
                        // The dialog is only built inside the loadInter callback, so nothing
                        // appears until that callback runs.
                        loadInter(requireActivity()) {
                            // Passing the item puts the dialog in edit mode, so it keeps the
                            // entry's id and time and saves with updateCookbook.
                            var addDialog = AddCookbookDialog(requireActivity(),item)
                            addDialog .setOnSelectClickListener(object : AddCookbookDialog.OnSelectClickListener {
                                override fun onAdd() {
                                    // onAdd also fires when the dialog is closed without saving,
                                    // so the list is reloaded either way.
                                    getCookbookList()
                                }
                            })
                            addDialog .show()
                        }
                    }
                    R.id.tlcds_lkpye -> {
                        loadInter(requireActivity()) {
                            // The confirm dialog is built with the activity, because it casts its
                            // context to Activity to load its native ad.
                            var deleteDialog = DeleteCookbookDialog(requireActivity())
                            deleteDialog.setOnClickAgree(object : DeleteCookbookDialog.OnClickListen {
                                override fun onClickAgree() {
                                    // The list is reloaded after deleting so the list and the
                                    // empty placeholder match the remaining entries.
                                    MNSHDHKBHS.deleteCookbook(item)
                                    getCookbookList()
                                }
                            })
                            deleteDialog.show()
                        }
                    }

                }

            }

        })

        // This opens the same dialog as the row action but without an item. Its onAdd also reloads
        // the list.
        ClickUtils.doubleClick(requireView().findViewById<ImageView>(R.id.fisyhdh_vedk_yzzvwtf), object : ClickUtils.OnEvent {
            override fun onEventClick() {
                loadInter(requireActivity()) {
                    // Without an item the dialog is in add mode, so it saves a new entry under the
                    // next id.
                    var addDialog = AddCookbookDialog(requireActivity())
                    addDialog .setOnSelectClickListener(object : AddCookbookDialog.OnSelectClickListener {
                        override fun onAdd() {
                            getCookbookList()
                        }
                    })
                    addDialog .show()
                }
            }
        })

    }

    override fun setLayoutResId(): Int {
        return R.layout.nvwehos_ckngdz
    }

}
