/*
 * Lets the user pick one clothing category for a batch of image URIs received through the intent,
 * then saves those images into that category. initView reads the URIs, fills a three-column grid
 * from a fixed category list and wires the buttons, while initData shows how many images came in
 * and previews the first one. Picking a category in the adapter sets wardrobeInfo and enables the
 * save text. Saving merges the new images into the category's stored list, enforces a 50-item cap,
 * and writes the result through WardrobeStore before closing.
 */
package com.lorrovel.xxcsdf.wtetss

import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bravolio.jfjgvc.ToastUtils
import com.bravolio.jfjgvc.StatusBarUtils
import com.bravolio.jfjgvc.ClickUtils
import com.lorrovel.xxcsdf.jjhhfg.BaseActivity
import com.gjnmhk.eedsac.loadFull
import com.gjnmhk.eedsac.loadInter
import com.xd.clear.zerodust.R

class MNSHDHKBDZ : BaseActivity() {
    private var addWardrobeAdapter: AddWardrobeAdapter? = null
    var imageUrisList: ArrayList<String>? = null
    /**
     * Holds -1 ids until the adapter callback replaces it with the picked category; saving matches
     * on its parentId and id pair.
     */
    var wardrobeInfo: WardrobeInfo = WardrobeInfo(-1, "", "", -1, -1)

    override fun initView(savedInstanceState: Bundle?) {
        val layout = findViewById<RelativeLayout>(R.id.bsjrf_afcobvs_okhay)
        StatusBarUtils.setPaddingSmart(this, layout)
        // Stays null when the intent has no "imageUriList" extra, which initData and the save
        // handler both check for.
        imageUrisList = intent?.getStringArrayListExtra("imageUriList")
        val recyclerView = findViewById<RecyclerView>(R.id.fcsftqf_otzdm_nlqrkhh)
        recyclerView.layoutManager = GridLayoutManager(this, 3)
        val adapter = AddWardrobeAdapter(wardrobeImageUrls())
        addWardrobeAdapter = adapter
        // The callback passes the picked category and whether saving should be allowed; the same
        // save text view handled below is enabled or disabled from it.
        adapter.setThen { _, wardrobe, enabled ->
            this.loadInter { }
            wardrobeInfo = wardrobe
            findViewById<TextView>(R.id.tbymo_usifz).isEnabled = enabled
        }
        recyclerView.adapter = addWardrobeAdapter
        val backImage = findViewById<ImageView>(R.id.ylmqcsr_ujlgm_tautnue)
        ClickUtils.doubleClick(backImage, object : ClickUtils.OnEvent {
            override fun onEventClick() {
                finish()
            }
        })
        val clickImage = findViewById<ImageView>(R.id.bqng_xkzuu_xxxa)
        // Unlike the back image, this one closes the screen only from inside the loadInter
        // callback.
        ClickUtils.doubleClick(clickImage, object : ClickUtils.OnEvent {
            override fun onEventClick() {
                this@MNSHDHKBDZ.loadInter {
                    this@MNSHDHKBDZ.finish()
                }
            }
        })

        // 查询数据
        val saveText = findViewById<TextView>(R.id.tbymo_usifz)
        ClickUtils.doubleClick(saveText, object : ClickUtils.OnEvent {
            override fun onEventClick() {

                // Looks for a stored category whose parentId and id both equal the picked one; if
                // none matches, the list stays a new empty one, so the category starts out empty.
                var wardrobeInfoList = WardrobeStore.wardrobeList
                var allExitedWardrobes: ArrayList<WardrobeInfo> = ArrayList()
                if (wardrobeInfoList.size > 0) {
                    // 判断重复
                    for (wardrobes in wardrobeInfoList) {
                        if (wardrobes.parentId == wardrobeInfo.parentId && wardrobes.id == wardrobeInfo.id) {
                            // 已存在的所有衣柜
                            allExitedWardrobes = wardrobes.wardrobes
                        }
                    }
                }
                // Rejects before anything is added when the category already holds 50 or more
                // items.
                if (allExitedWardrobes.size >= 50) {
                    ToastUtils.showShort("每个分类最多可添加50件衣服")
                    return
                }
                // With no URIs nothing is added, and the existing list is still saved unchanged.
                if (imageUrisList != null && imageUrisList!!.size > 0) {
                    // In an empty category, maxOfOrNull returns null, so the first new item gets
                    // id 0.
                    for (uri in imageUrisList!!) {
                        // Each new item takes the id after the largest in the category, so ids
                        // stay unique after a delete: items 1 and 2 give the new ones 3, 4 and so on.
                        allExitedWardrobes.add(
                            WardrobeInfo(
                                (allExitedWardrobes.maxOfOrNull { it.id } ?: -1) + 1,
                                "",
                                uri,
                                wardrobeInfo.parentId,
                                wardrobeInfo.id
                            )
                        )
                    }
                }
                // A second check catches batches that push the total past the cap, e.g. 48 stored
                // plus 3 new gives 51 and is rejected.
                if (allExitedWardrobes.size > 50) {
                    ToastUtils.showShort("每个分类最多可添加50件衣服")
                    return
                }
                // Attaching the merged list, storing and closing all run only inside the callback
                // given to loadFull.
                this@MNSHDHKBDZ.loadFull {
                    wardrobeInfo.wardrobes = allExitedWardrobes
                    WardrobeStore.insertWardrobe(wardrobeInfo)
                    this@MNSHDHKBDZ.finish()
                }
            }
        })
    }

    override fun initData() {
        // Without URIs the count and preview views are left as the layout defines them.
        if (imageUrisList == null || imageUrisList!!.isEmpty()) {
            return
        }
        val countView = findViewById<TextView>(R.id.ouhc_jnczxr_tdaof)
        countView.text = (imageUrisList?.size.toString())

        val options: RequestOptions = RequestOptions().centerCrop()
            .placeholder(R.mipmap.jthpqu_jogiu)
            .error(R.mipmap.jthpqu_jogiu)
        // Only the first URI is previewed, center-cropped, with the same drawable shown while
        // loading and on error.
        Glide.with(this@MNSHDHKBDZ).load(imageUrisList!![0])
            .apply(options)
            .into(findViewById<ImageView>(R.id.fkhxda_tfpsmd_rbvfde))
    }

    /**
     * Builds 34 entries: six top-level groups with parentId -1 and ids 0 to 5, each followed by
     * its children, whose parentId is the group's id. Child ids restart at 0 in every group, so a
     * category is only identified by its parentId and id together, which is why the save handler
     * compares both.
     */
    private fun wardrobeImageUrls(): List<WardrobeInfo> {
        val leftIcons: MutableList<WardrobeInfo> = ArrayList<WardrobeInfo>()
        leftIcons.add(WardrobeInfo(0, "上装", "", -1))
        leftIcons.add(WardrobeInfo(0, "短袖", "", 0))
        leftIcons.add(WardrobeInfo(1, "长袖", "", 0))
        leftIcons.add(WardrobeInfo(2, "卫衣", "", 0))
        leftIcons.add(WardrobeInfo(3, "毛衣", "", 0))
        leftIcons.add(WardrobeInfo(4, "秋衣", "", 0))
        leftIcons.add(WardrobeInfo(5, "其他", "", 0))
        leftIcons.add(WardrobeInfo(1, "下装", "", -1))
        leftIcons.add(WardrobeInfo(0, "短下装", "", 1))
        leftIcons.add(WardrobeInfo(1, "长裤", "", 1))
        leftIcons.add(WardrobeInfo(2, "长裙", "", 1))
        leftIcons.add(WardrobeInfo(3, "棉裤", "", 1))
        leftIcons.add(WardrobeInfo(4, "其他", "", 1))
        leftIcons.add(WardrobeInfo(2, "套装", "", -1))
        leftIcons.add(WardrobeInfo(0, "夏装套装", "", 2))
        leftIcons.add(WardrobeInfo(1, "长袖连衣裙", "", 2))
        leftIcons.add(WardrobeInfo(2, "秋装套装", "", 2))
        leftIcons.add(WardrobeInfo(3, "冬装套装", "", 2))
        leftIcons.add(WardrobeInfo(3, "外套", "", -1))
        leftIcons.add(WardrobeInfo(0, "薄外套", "", 3))
        leftIcons.add(WardrobeInfo(1, "厚外套", "", 3))
        leftIcons.add(WardrobeInfo(2, "羽绒服", "", 3))
        leftIcons.add(WardrobeInfo(4, "配饰", "", -1))
        leftIcons.add(WardrobeInfo(0, "包包", "", 4))
        leftIcons.add(WardrobeInfo(1, "围巾", "", 4))
        leftIcons.add(WardrobeInfo(2, "毛呢帽", "", 4))
        leftIcons.add(WardrobeInfo(3, "鸭舌帽", "", 4))
        leftIcons.add(WardrobeInfo(4, "其他", "", 4))
        leftIcons.add(WardrobeInfo(5, "鞋子", "", -1))
        leftIcons.add(WardrobeInfo(0, "帆布鞋", "", 5))
        leftIcons.add(WardrobeInfo(1, "马丁靴", "", 5))
        leftIcons.add(WardrobeInfo(2, "凉拖鞋", "", 5))
        leftIcons.add(WardrobeInfo(3, "运动鞋", "", 5))
        leftIcons.add(WardrobeInfo(4, "其他", "", 5))
        return leftIcons
    }

    override fun setLayoutId(): Int {
        return R.layout.lycgjn_mkqnzb_cmobwa
    }
}
