/*
 * Wardrobe screen. Each of six tabs selects a group index, and wardrobeImageUrls fills the left
 * category list for that group and resets the filter. initRecyclerView then rebuilds the right
 * grid from oldWardrobeList using mParentId and mSelectId. oldWardrobeList is reloaded from
 * WardrobeStore on every resume and after each delete, so the grid reflects storage. A long press
 * in the grid opens a delete dialog that edits the matching stored category, and the add button
 * opens an entry dialog that leads, through a permission check, to camera capture or the photo
 * picker. Most user actions run only inside a loadInter callback.
 */
package com.lorrovel.xxcsdf.wtetss

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.bravolio.jfjgvc.KeyValueStore
import com.bravolio.jfjgvc.StatusBarUtils
import com.bravolio.jfjgvc.ClickUtils
import com.lorrovel.xxcsdf.jjhhfg.BaseFragment
import com.gjnmhk.eedsac.capturePhoto
import com.gjnmhk.eedsac.capturePhotoRequestCode
import com.gjnmhk.eedsac.checkManagePermisssionOnActivitResult
import com.gjnmhk.eedsac.checkPermisssion
import com.gjnmhk.eedsac.loadGGNative
import com.gjnmhk.eedsac.loadInter
import com.gjnmhk.eedsac.manageExternalStorageRequestCode
import com.gjnmhk.eedsac.permissionCamera
import com.gjnmhk.eedsac.permissionExternal
import com.xd.clear.zerodust.R

/**
 * Fragment with six category tabs. Picking a tab refills the left category list and rebuilds the
 * right two-column grid from oldWardrobeList, filtered by mParentId and mSelectId.
 */
class WardrobeFragment : BaseFragment() {
    /**
     * Group index of the current tab, 0..5. Only wardrobeImageUrls writes it, and initRecyclerView
     * reads it.
     */
    private var mParentId = 0
    /**
     * Created on the first long press and reused for later ones.
     */
    var deleteWardrobeDialog: DeleteWardrobeDialog? = null
    private var wardrobeEnterDialog: WardrobeEnterDialog? = null
    /**
     * Created in initView. The ?. calls elsewhere skip silently while it is still null.
     */
    var wardrobeLeftAdapter: WardrobeLeftAdapter? = null
    private var wardrobeRightAdapter: WardrobeRightAdapter? = null
    override fun initView() {
        // Turned on on every initView. onResume consumes it, so the native block loads once per
        // time this runs, not on every resume.
        KeyValueStore.set("isFirst3", true)
        StatusBarUtils.setPaddingSmart(requireActivity(),requireView().findViewById(R.id.wxcu_iphioac_zeubfmq))
        val linearLayoutManager = LinearLayoutManager(requireActivity())
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        requireView().findViewById<RecyclerView>(R.id.lkufodf_moxadfd_mvnhiw).layoutManager=linearLayoutManager
        // Without the default item animator, setSelected updates on the left list redraw in place
        // with no change animation.
        requireView().findViewById<RecyclerView>(R.id.lkufodf_moxadfd_mvnhiw).itemAnimator=null
        wardrobeLeftAdapter=WardrobeLeftAdapter()
        requireView().findViewById<RecyclerView>(R.id.lkufodf_moxadfd_mvnhiw).adapter = wardrobeLeftAdapter
        // Created once here and handed to each new grid RecyclerView that initRecyclerView builds,
        // so its long-press wiring carries over.
        wardrobeRightAdapter=WardrobeRightAdapter()
        // The six tab handlers differ only in the group index passed to wardrobeImageUrls and in
        // which indicator is VISIBLE. The index and the visible indicator must stay paired, or the
        // highlighted tab will not match the list shown.
        ClickUtils.doubleClick(
            requireView().findViewById(R.id.crbfyh_zbpcdaq_dspenmf),
            object : ClickUtils.OnEvent {
                // Tab for group 0, paired with indicator opexq_tsfbaq. Nothing changes until
                // loadInter invokes the block.
                override fun onEventClick() {
                    loadInter(requireActivity()) {
                        // wardrobeImageUrls also sets mParentId. That must happen before
                        // initRecyclerView below, which filters on it.
                        wardrobeLeftAdapter?.setList(wardrobeImageUrls(0))
                        requireView().findViewById<ImageView>(R.id.opexq_tsfbaq).visibility = View.VISIBLE
                        requireView().findViewById<ImageView>(R.id.kwashg_uurszy).visibility = View.GONE
                        requireView().findViewById<ImageView>(R.id.fklerv_piket_ihdlddv).visibility = View.GONE
                        requireView().findViewById<ImageView>(R.id.suzx_avhkter_sbumbe).visibility = View.GONE
                        requireView().findViewById<ImageView>(R.id.hgvc_kyzh_bnohzsh).visibility = View.GONE
                        requireView().findViewById<ImageView>(R.id.xrjjmzx_eusvdrj_rcxqlf).visibility = View.GONE
                        initRecyclerView()
                    }
                }
            })
        // Tab for group 1, paired with indicator kwashg_uurszy.
        ClickUtils.doubleClick(
            requireView().findViewById(R.id.oexdr_qivvu_nopkb),
            object : ClickUtils.OnEvent {
                override fun onEventClick() {
                    loadInter(requireActivity()) {
                        wardrobeLeftAdapter?.setList(wardrobeImageUrls(1))
                        requireView().findViewById<ImageView>(R.id.opexq_tsfbaq).visibility = View.GONE
                        requireView().findViewById<ImageView>(R.id.kwashg_uurszy).visibility = View.VISIBLE
                        requireView().findViewById<ImageView>(R.id.fklerv_piket_ihdlddv).visibility = View.GONE
                        requireView().findViewById<ImageView>(R.id.suzx_avhkter_sbumbe).visibility = View.GONE
                        requireView().findViewById<ImageView>(R.id.hgvc_kyzh_bnohzsh).visibility = View.GONE
                        requireView().findViewById<ImageView>(R.id.xrjjmzx_eusvdrj_rcxqlf).visibility = View.GONE
                        initRecyclerView()
                    }
                }
            })
        // Tab for group 2, paired with indicator fklerv_piket_ihdlddv.
        ClickUtils.doubleClick(requireView().findViewById(R.id.fcho_ogxec), object : ClickUtils.OnEvent {
            override fun onEventClick() {
                loadInter(requireActivity()) {
                    wardrobeLeftAdapter?.setList(wardrobeImageUrls(2))
                    requireView().findViewById<ImageView>(R.id.opexq_tsfbaq).visibility = View.GONE
                    requireView().findViewById<ImageView>(R.id.kwashg_uurszy).visibility = View.GONE
                    requireView().findViewById<ImageView>(R.id.fklerv_piket_ihdlddv).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.suzx_avhkter_sbumbe).visibility = View.GONE
                    requireView().findViewById<ImageView>(R.id.hgvc_kyzh_bnohzsh).visibility = View.GONE
                    requireView().findViewById<ImageView>(R.id.xrjjmzx_eusvdrj_rcxqlf).visibility = View.GONE
                    initRecyclerView()
                }
            }
        })
        // Tab for group 3, paired with indicator suzx_avhkter_sbumbe.
        ClickUtils.doubleClick(requireView().findViewById(R.id.iewlgr_xnlyqyr), object : ClickUtils.OnEvent {
            override fun onEventClick() {
                loadInter(requireActivity()) {
                    wardrobeLeftAdapter?.setList(wardrobeImageUrls(3))
                    requireView().findViewById<ImageView>(R.id.opexq_tsfbaq).visibility = View.GONE
                    requireView().findViewById<ImageView>(R.id.kwashg_uurszy).visibility = View.GONE
                    requireView().findViewById<ImageView>(R.id.fklerv_piket_ihdlddv).visibility = View.GONE
                    requireView().findViewById<ImageView>(R.id.suzx_avhkter_sbumbe).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.hgvc_kyzh_bnohzsh).visibility = View.GONE
                    requireView().findViewById<ImageView>(R.id.xrjjmzx_eusvdrj_rcxqlf).visibility = View.GONE
                    initRecyclerView()
                }
            }
        })
        // Tab for group 4, paired with indicator hgvc_kyzh_bnohzsh.
        ClickUtils.doubleClick(requireView().findViewById(R.id.pvol_bdaumht_nrcs), object : ClickUtils.OnEvent {
            override fun onEventClick() {
                loadInter(requireActivity()) {
                    wardrobeLeftAdapter?.setList(wardrobeImageUrls(4))
                    requireView().findViewById<ImageView>(R.id.opexq_tsfbaq).visibility = View.GONE
                    requireView().findViewById<ImageView>(R.id.kwashg_uurszy).visibility = View.GONE
                    requireView().findViewById<ImageView>(R.id.fklerv_piket_ihdlddv).visibility = View.GONE
                    requireView().findViewById<ImageView>(R.id.suzx_avhkter_sbumbe).visibility = View.GONE
                    requireView().findViewById<ImageView>(R.id.hgvc_kyzh_bnohzsh).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.xrjjmzx_eusvdrj_rcxqlf).visibility = View.GONE
                    initRecyclerView()
                }
            }
        })
        // Tab for group 5, paired with indicator xrjjmzx_eusvdrj_rcxqlf.
        ClickUtils.doubleClick(requireView().findViewById(R.id.jmdfra_lxngra), object : ClickUtils.OnEvent {
            override fun onEventClick() {
                loadInter(requireActivity()) {
                    wardrobeLeftAdapter?.setList(wardrobeImageUrls(5))
                    requireView().findViewById<ImageView>(R.id.opexq_tsfbaq).visibility = View.GONE
                    requireView().findViewById<ImageView>(R.id.kwashg_uurszy).visibility = View.GONE
                    requireView().findViewById<ImageView>(R.id.fklerv_piket_ihdlddv).visibility = View.GONE
                    requireView().findViewById<ImageView>(R.id.suzx_avhkter_sbumbe).visibility = View.GONE
                    requireView().findViewById<ImageView>(R.id.hgvc_kyzh_bnohzsh).visibility = View.GONE
                    requireView().findViewById<ImageView>(R.id.xrjjmzx_eusvdrj_rcxqlf).visibility = View.VISIBLE
                    initRecyclerView()
                }
            }
        })
        // Add button: opens the capture-or-import dialog once loadInter runs its block.
        ClickUtils.doubleClick(requireView().findViewById(R.id.krajqvc_zaqd_yoxs), object : ClickUtils.OnEvent {
            override fun onEventClick() {
                loadInter(requireActivity()) {
                    wardrobeEnterDialog()
                }
            }
        })
        wardrobeLeftAdapter?.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                loadInter(requireActivity()) {
                    // dataList is the same list that wardrobeImageUrls returned to the adapter, so
                    // position indexes the entry the user tapped. The first entry of every group
                    // has id -1, which makes initRecyclerView show every category of the current
                    // group.
                    mSelectId=dataList[position].id
                    // mSelectId is set first because setSelected triggers the then callback, which
                    // rebuilds the grid and reads it. Tapping the row that is already selected
                    // returns early and rebuilds nothing.
                    wardrobeLeftAdapter?.setSelected(position)
                }
            }
        })
        // Any setThen callback from the left adapter only rebuilds the right grid. Both callback
        // arguments are ignored.
        wardrobeLeftAdapter?.setThen { _, _ ->
            initRecyclerView()
        }
        // Long press on a grid item: wardrobe is the tapped item, and its grandparentId and
        // parentId locate its stored category.
        wardrobeRightAdapter?.setThen { _, wardrobe ->
            loadInter(requireActivity()) {
                // One dialog is created lazily and reused. The delete listener is set again on
                // every open, so it always acts on the wardrobe tapped this time.
                if (deleteWardrobeDialog == null) {
                    deleteWardrobeDialog = DeleteWardrobeDialog(requireActivity())
                }
                deleteWardrobeDialog!!.setOnDeleteListener(object : DeleteWardrobeDialog.OnClickListener {
                    override fun delete() {
                        // delete() is called from the dialog's click handler on the main thread,
                        // so this block runs at once, before the dismiss below.
                        requireActivity().runOnUiThread {
                            // Remove the item from its parent group and store the updated group
                            if (oldWardrobeList.isNotEmpty()) {
                                // Both indexes start at -1, meaning not found. The loop keeps
                                // scanning every category after a match.
                                var parentIndex = -1
                                var childIndex = -1
                                for (k in 0 until oldWardrobeList.size) {
                                    // The item's category is matched by its group
                                    // (grandparentId) and category (parentId), the item by id
                                    // inside it: ids restart in each category.
                                    if (oldWardrobeList[k].parentId == wardrobe.grandparentId && oldWardrobeList[k].id == wardrobe.parentId) {
                                        parentIndex = k
                                        // If several children share the id, the last one found is
                                        // the one removed.
                                        for (p in 0 until oldWardrobeList[k].wardrobes.size) {
                                            if (oldWardrobeList[k].wardrobes[p].id == wardrobe.id) {
                                                childIndex = p
                                            }
                                        }
                                    }
                                }
                                // Nothing is removed or stored unless both a group and a child
                                // were found. A missing item is a no-op apart from the reload
                                // below.
                                if (parentIndex != -1 && childIndex != -1) {
                                    oldWardrobeList[parentIndex].wardrobes.removeAt(childIndex)
                                    // insertWardrobe replaces the stored entry with the same
                                    // parentId and id, so the shortened category overwrites the
                                    // old one.
                                    WardrobeStore.insertWardrobe(oldWardrobeList[parentIndex])
                                }
                            }
                            // The list is reloaded from WardrobeStore after every delete attempt, so
                            // the grid shows what storage holds, not only the in-memory edit.
                            oldWardrobeList=WardrobeStore.getWardrobeList()
                            // Rebuilt with the unchanged mParentId and mSelectId, so the same
                            // filter stays on screen after a delete.
                            initRecyclerView()
                        }
                        // Closes the dialog only after the list has been reloaded and the grid
                        // rebuilt.
                        deleteWardrobeDialog?.dismiss()
                    }
                })
                deleteWardrobeDialog!!.show()
            }
        }
    }

    /**
     * Shared list that wardrobeImageUrls returns and the left adapter shows. onItemClick reads it
     * by position, so it is only cleared and refilled, never replaced.
     */
    var dataList= mutableListOf<WardrobeInfo>()
    override fun initData() {

        // Shows group 0's categories at start. This also sets mParentId to 0 and mSelectId to -1
        // before the first grid build.
        wardrobeLeftAdapter?.setNewInstance(wardrobeImageUrls(0))

    }
    override fun onResume() {
        super.onResume()
        if (KeyValueStore.getBoolean("isFirst3")){
            KeyValueStore.set("isFirst3",false)
            // The native block is loaded into this container only while the flag is still true.
            requireActivity().loadGGNative(requireView().findViewById(R.id.rite_otxfgjp_mohrzl))
        }
        // onResume runs on the main thread, where runOnUiThread executes the block at once. So the
        // list is reloaded before initRecyclerView below reads it.
        requireActivity().runOnUiThread {
            oldWardrobeList= WardrobeStore.getWardrobeList()
        }
        // Rebuilt on every resume, so any change made to storage while this screen was away shows
        // on return.
        initRecyclerView()
    }
    /**
     * -1 shows every category of the group; any other value is a category id within mParentId.
     * wardrobeImageUrls resets it and onItemClick sets it.
     */
    var mSelectId=-1
    /**
     * Each call throws away the previous grid and adds a new RecyclerView. The right adapter
     * instance is reused, so its listeners survive the rebuild.
     */
    fun initRecyclerView(){
        requireView().findViewById<LinearLayout>(R.id.kbanooe_otdfkt).removeAllViews()
        val recyclerView=RecyclerView(requireActivity())
        recyclerView.layoutManager= GridLayoutManager(context,2)
        recyclerView.adapter= wardrobeRightAdapter
        // Added with wrap-content height inside the container, so the grid's height follows its
        // rows.
        val params= LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        requireView().findViewById<LinearLayout>(R.id.kbanooe_otdfkt).addView(recyclerView,params)
        // With -1, every group whose parentId equals mParentId is merged into the grid. Otherwise
        // only the group that also has id == mSelectId is shown. An empty oldWardrobeList gives an
        // empty grid in both cases.
        if (mSelectId==-1){
            val tempList= mutableListOf<WardrobeInfo>()
            if (oldWardrobeList.isNotEmpty()){
                for (i in 0 until oldWardrobeList.size) {
                    if (oldWardrobeList[i].parentId==mParentId){
                        tempList.addAll(oldWardrobeList[i].wardrobes)
                    }
                }
            }
            // tempList is a new list, so later removeAt calls on oldWardrobeList's wardrobes do
            // not change the list given to the adapter.
            wardrobeRightAdapter?.setList(tempList)
        }else{
            val tempList= mutableListOf<WardrobeInfo>()
            if (oldWardrobeList.isNotEmpty()){
                for (j in 0 until oldWardrobeList.size) {
                    // Example: with mParentId 1 and mSelectId 2, only stored entries with parentId
                    // 1 and id 2 pass. With mSelectId -1, every stored category with parentId 1
                    // would be merged.
                    if (oldWardrobeList[j].parentId==mParentId&&oldWardrobeList[j].id==mSelectId){
                        tempList.addAll(oldWardrobeList[j].wardrobes)
                    }
                }
            }
            wardrobeRightAdapter?.setList(tempList)
        }
    }
    /**
     * Working copy of the stored categories, each holding its clothes in wardrobes. It stays empty
     * until onResume loads it and is replaced wholesale on each reload.
     */
    var oldWardrobeList= arrayListOf<WardrobeInfo>()
    /**
     * Capture continues to toEditType and import to toChoosePhoto, each only after its permission
     * check passes.
     */
    fun wardrobeEnterDialog() {
            // Created on first use and reused after that. The listener is replaced on each call.
            if (this.wardrobeEnterDialog == null) {
                wardrobeEnterDialog = WardrobeEnterDialog(requireActivity())
            }
            wardrobeEnterDialog!!.setOnDeleteListener(object : WardrobeEnterDialog.OnClickListener {
                override fun capture() {
                    // 2 and 4 are the request codes passed to the shared permission check for the
                    // camera and storage paths. The action runs only from its callback.
                    requireActivity().checkPermisssion(permissionCamera, 2) {
                        toEditType()
                    }
                }

                override fun import_() {
                    requireActivity().checkPermisssion(permissionExternal, 4) {
                        toChoosePhoto()
                    }
                }

            })
            wardrobeEnterDialog!!.show()

        }

    /**
     * Opens MNSHDHKBEA once loadInter runs its block. It is reached from the import choice or from
     * the settings-screen result in onActivityResult.
     */
    fun toChoosePhoto(){
        loadInter(requireActivity()){
            startActivity(Intent(requireActivity(),MNSHDHKBEA::class.java))
        }
    }



    /**
     * The two results are told apart only by request code. Any other code is ignored after the
     * super call.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode,resultCode,data)
        when(requestCode){
            manageExternalStorageRequestCode->{
                // Storage access granted through the system settings screen comes back here, and
                // not through the permission callback. After the check passes it continues to the
                // photo picker.
                checkManagePermisssionOnActivitResult{
                    toChoosePhoto()
                }
            }
            capturePhotoRequestCode->{
                // The photo goes on to the category screen as the picker's picks do; a cancelled
                // capture opens nothing.
                if (resultCode == Activity.RESULT_OK) {
                    // The captured file path is sent to MNSHDHKBDZ as a one-element list under
                    // "imageUriList".
                    startActivity(Intent(requireActivity(), MNSHDHKBDZ::class.java)
                        .putStringArrayListExtra("imageUriList", arrayListOf(capturePath)))
                }
            }
        }
    }


     /**
      * Holds the path that capturePhoto returns when the camera starts. onActivityResult reads it
      * when the capture result arrives later.
      */
     private var capturePath = ""
     fun toEditType() {
         loadInter(requireActivity()){
             // The lambda receives the camera intent. Launching it with capturePhotoRequestCode
             // lets onActivityResult pick the matching branch.
             capturePath = requireActivity().capturePhoto { startActivityForResult(it, capturePhotoRequestCode) }
         }
    }


    override fun setLayoutResId(): Int {
        return R.layout.rzhzfnr_clxe
    }


     /**
      * Sets mParentId as a side effect, and mSelectId back to -1 so the new group shows all its
      * categories, and returns the shared dataList field after clearing it, not a new list. Any
      * holder of an earlier result sees it change. An index outside 0..5 leaves it empty.
      */
     fun wardrobeImageUrls(parentId:Int): MutableList<WardrobeInfo> {
        mParentId = parentId
        mSelectId = -1
        dataList.clear()
        // The group index also becomes each entry's parentId through the four-argument
        // constructor. initRecyclerView compares the ids here with the stored categories' id.
        when (parentId) {

            0 -> {


                // Each group starts with id -1, which onItemClick stores into mSelectId to mean
                // "show every category of the group". The remaining ids count up from 0 within the
                // group.
                dataList.add(WardrobeInfo(-1, "全部", "", 0))
                // Group 0 has seven rows, ids -1 to 5.
                dataList.add(WardrobeInfo(0, "短袖", "", 0))
                dataList.add(WardrobeInfo(1, "长袖", "", 0))
                dataList.add(WardrobeInfo(2, "卫衣", "", 0))
                dataList.add(WardrobeInfo(3, "毛衣", "", 0))
                dataList.add(WardrobeInfo(4, "秋衣", "", 0))
                dataList.add(WardrobeInfo(5, "其他", "", 0))

            }
            // Group 1: -1, then ids 0 to 4, six rows.
            1 -> {

                dataList.add(WardrobeInfo(-1, "全部", "", 1))
                dataList.add(WardrobeInfo(0, "短下装", "", 1))
                dataList.add(WardrobeInfo(1, "长裤", "", 1))
                dataList.add(WardrobeInfo(2, "长裙", "", 1))
                dataList.add(WardrobeInfo(3, "棉裤", "", 1))
                dataList.add(WardrobeInfo(4, "其他", "", 1))

            }
            // Group 2: -1, then ids 0 to 3, five rows.
            2 -> {

                dataList.add(WardrobeInfo(-1, "全部", "", 2))
                dataList.add(WardrobeInfo(0, "夏装套装", "", 2))
                dataList.add(WardrobeInfo(1, "长袖连衣裙", "", 2))
                dataList.add(WardrobeInfo(2, "秋装套装", "", 2))
                dataList.add(WardrobeInfo(3, "冬装套装", "", 2))

            }
            // Group 3: -1, then ids 0 to 2, four rows.
            3 -> {
                dataList.add(WardrobeInfo(-1, "全部", "", 3))
                dataList.add(WardrobeInfo(0, "薄外套", "", 3))
                dataList.add(WardrobeInfo(1, "厚外套", "", 3))
                dataList.add(WardrobeInfo(2, "羽绒服", "", 3))
            }
            // Group 4: -1, then ids 0 to 4, six rows.
            4 -> {
                dataList.add(WardrobeInfo(-1, "全部", "", 4))
                dataList.add(WardrobeInfo(0, "包包", "", 4))
                dataList.add(WardrobeInfo(1, "围巾", "", 4))
                dataList.add(WardrobeInfo(2, "毛呢帽", "", 4))
                dataList.add(WardrobeInfo(3, "鸭舌帽", "", 4))
                dataList.add(WardrobeInfo(4, "其他", "", 4))
            }
            // Group 5: -1, then ids 0 to 4, six rows.
            5 -> {
                dataList.add(WardrobeInfo(-1, "全部", "", 5))
                dataList.add(WardrobeInfo(0, "帆布鞋", "", 5))
                dataList.add(WardrobeInfo(1, "马丁靴", "", 5))
                dataList.add(WardrobeInfo(2, "凉拖鞋", "", 5))
                dataList.add(WardrobeInfo(3, "运动鞋", "", 5))
                dataList.add(WardrobeInfo(4, "其他", "", 5))
            }
        }
        return dataList
    }

}
