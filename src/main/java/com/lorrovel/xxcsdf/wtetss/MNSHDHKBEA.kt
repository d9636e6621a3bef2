/*
 * Shows the device's image library in a four-column grid headed by a camera cell. The user ticks
 * photos into a horizontal strip of picks, then sends the picked paths on to MNSHDHKBDZ. dataList
 * holds the grid items and choosePicUrlList holds the picked paths in the order they were picked.
 * Each tick or delete changes both and refreshes both adapters from them. The grid is filled only
 * after external-storage permission is granted, either directly or through the manage-storage
 * result in onActivityResult, and it is rebuilt on every onRestart. A camera capture skips the
 * picks and sends only the captured path.
 */
package com.lorrovel.xxcsdf.wtetss

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravolio.jfjgvc.KeyValueStore
import com.bravolio.jfjgvc.ToastUtils
import com.bravolio.jfjgvc.StatusBarUtils
import com.bravolio.jfjgvc.ClickUtils
import com.lorrovel.xxcsdf.jjhhfg.BaseActivity
import com.gjnmhk.eedsac.capturePhoto
import com.gjnmhk.eedsac.capturePhotoRequestCode
import com.gjnmhk.eedsac.checkManagePermisssionOnActivitResult
import com.gjnmhk.eedsac.checkPermisssion
import com.gjnmhk.eedsac.loadFull
import com.gjnmhk.eedsac.loadGGNative
import com.gjnmhk.eedsac.loadInter
import com.gjnmhk.eedsac.manageExternalStorageRequestCode
import com.gjnmhk.eedsac.permissionCamera
import com.gjnmhk.eedsac.permissionExternal
import com.xd.clear.zerodust.R
import java.io.File
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MNSHDHKBEA : BaseActivity() {
    private var again: String? = null
    /**
     * Grid items: index 0 is the camera cell, and photos follow in the reverse of the media
     * cursor's order. getSystemPhotoList rebuilds it on each scan.
     */
    private val dataList = arrayListOf<ChoosePicItem>()
    internal var choosePicAdapter: ChoosePicAdapter? = null
    internal var checkedPicAdapter = CheckedPicAdapter()
    /**
     * Picked paths in pick order. This same list is mirrored in the strip, counted in the counter
     * text and put into the intent for the next screen.
     */
    private val choosePicUrlList = ArrayList<String>()

    override fun setLayoutId(): Int {
        return R.layout.mlqoxjv_gmcju
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Both flags are set to true every time this screen is created.
        KeyValueStore.set("isFirst",true)
        KeyValueStore.set("isFirst3",true)
        StatusBarUtils.setPaddingSmart(this,findViewById<RelativeLayout>(R.id.iayb_jeudj))
        this.loadGGNative(findViewById<FrameLayout>(R.id.rite_otxfgjp_mohrzl))
        again = intent.getStringExtra("again")
        val gridLayoutManager = GridLayoutManager(this, 4)
        gridLayoutManager.orientation = LinearLayoutManager.VERTICAL

        findViewById<RecyclerView>(R.id.dybpxng_upgqn_jlxzh).layoutManager = gridLayoutManager
        // With no item animator, notifyItemChanged redraws a tick without the default change
        // animation.
        findViewById<RecyclerView>(R.id.dybpxng_upgqn_jlxzh).itemAnimator = null
        //顶部
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        findViewById<RecyclerView>(R.id.wuzff_clmjx).layoutManager = linearLayoutManager
        findViewById<RecyclerView>(R.id.wuzff_clmjx).itemAnimator = null
        findViewById<RecyclerView>(R.id.wuzff_clmjx).adapter = checkedPicAdapter

        checkAndRequestPermission()

        ClickUtils.doubleClick(findViewById<ImageView>(R.id.fhfdsvl_jjtanlk_wrewlpj),object : ClickUtils.OnEvent {
            override fun onEventClick() {
                finish()
            }
        })
        ClickUtils.doubleClick(findViewById<TextView>(R.id.atqjpp_ckrzc),object : ClickUtils.OnEvent {
            override fun onEventClick() {
                // The limit is strict, so 50 picks go through and 51 show the toast.
                if (choosePicUrlList.size>50){
                    ToastUtils.showShort("图片不能超过50张")
                }else{
                    // The interstitial runs first. In its callback a coroutine waits 1200 ms, then
                    // opens the next screen with the picked paths and closes this one.
                    loadInter(this@MNSHDHKBEA) {
                        GlobalScope.launch {
                            delay(1200)
                            val intent = Intent(this@MNSHDHKBEA, MNSHDHKBDZ::class.java)
                            intent.putStringArrayListExtra("imageUriList", choosePicUrlList)
                            startActivity(intent)
                            finish()
                        }
                    }
                }
            }
        })

        checkedPicAdapter.setOnDeleteButtonListener(object : CheckedPicAdapter.OnDeleteButtonListener {
            override fun delete(position: Int) {
                loadFull(this@MNSHDHKBEA) {
                    // The grid item is found by url so its check mark can be cleared. This has to
                    // read choosePicUrlList[position] before removeAt below shifts the indices. A
                    // pick whose photo left the library since has no grid item to clear.
                    val file = dataList.findLast { it.url == choosePicUrlList[position] }

                    file?.isChecked = false
                    choosePicAdapter!!.notifyDataSetChanged()

                    // Removal comes after the grid item is found, then the strip and the counter
                    // are refreshed from the shortened list.
                    choosePicUrlList.removeAt(position)
                    checkedPicAdapter.setList(choosePicUrlList)
                    findViewById<TextView>(R.id.ybchqo_cnzhbv_imsw).text = choosePicUrlList.size.toString()
                }
            }

        })

    }

    override fun initData() {
        // The adapter wraps dataList itself, so a rescan that refills dataList only needs a notify
        // to show up.
        choosePicAdapter = ChoosePicAdapter(this,dataList)

        // A view type of 2 takes all four columns, so the camera cell sits alone on the first row.
        // Every other item takes one column, giving four photos per row.
        choosePicAdapter?.setGridSpanSizeLookup { gridLayoutManager, viewType, position ->
            when(viewType){
                2 -> 4
                else -> 1
            }
        }

        choosePicAdapter?.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // This cast assumes every adapter item is a ChoosePicItem.
                val item = adapter.data[position] as ChoosePicItem
                when (view.id) {
                    R.id.ezfvqt_mtknams_dilsy -> {
                        // The camera opens only once camera permission (request code 2) is
                        // granted.
                        this@MNSHDHKBEA.checkPermisssion(permissionCamera, requestCode = 2) {
                            toEditType()
                        }
                    }
                    R.id.rbci_lpchw_khpl -> {

                        // Ticking adds the path to the end of the list and unticking removes its
                        // first match. For example, ticking A and then B gives [A, B], and
                        // unticking A then leaves [B].
                        item.isChecked = !item.isChecked
                        if (item.isChecked) {
                            choosePicUrlList.add(item.url)
                        } else {
                            choosePicUrlList.remove(item.url)
                        }

                        choosePicAdapter?.notifyItemChanged(position)
                        checkedPicAdapter.setList(choosePicUrlList)

                        // The strip scrolls to the newest pick. The start button stays enabled
                        // only while at least one photo is picked.
                        if (choosePicUrlList.size > 0) {
                            findViewById<RecyclerView>(R.id.wuzff_clmjx).smoothScrollToPosition(choosePicUrlList.size - 1)
                            findViewById<TextView>(R.id.atqjpp_ckrzc).isEnabled = true
                        } else {
                            findViewById<TextView>(R.id.atqjpp_ckrzc).isEnabled = false
                        }

                        findViewById<TextView>(R.id.ybchqo_cnzhbv_imsw).text = choosePicUrlList.size.toString()
                    }
                }
            }
        })

        // The grid is handed the same dataList instance it was built with.
        choosePicAdapter?.setList(dataList)
        findViewById<RecyclerView>(R.id.dybpxng_upgqn_jlxzh).adapter = choosePicAdapter
    }

    private var capturePath = ""
    /**
     * The path returned by capturePhoto is kept so that onActivityResult can forward the capture
     * once it succeeds.
     */
    internal fun toEditType() {
        capturePath = capturePhoto { startActivityForResult(it, capturePhotoRequestCode) }
    }


    private fun checkAndRequestPermission() {
        // The scan runs only in the granted callback, and the list it returns is not used here.
        this.checkPermisssion(permissionExternal, requestCode = 4) {
            getSystemPhotoList(this)
        }
    }

    override fun onRestart() {
        super.onRestart()
        // The library is rescanned on return so that photos changed meanwhile appear. The
        // selection list is kept as it was, and its photos stay ticked in the new grid.
        checkAndRequestPermission()
    }

    /**
     * Clears and refills dataList with the camera cell and then the photos. It returns the photo
     * paths, or null when the query gives no cursor or no rows, which leaves only the camera cell
     * in dataList.
     */
    private fun getSystemPhotoList(context: Context): List<String>? {
        dataList.clear()
        // The camera cell (view type 2) heads the grid.
        dataList.add(ChoosePicItem("", 2))
        //扫描SD卡，读取图片，
        val photoList = arrayListOf<String>()

        val mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val mContentResolver: ContentResolver = context.contentResolver
        val mCursor: Cursor? = mContentResolver.query(mImageUri, null, null, null, null)

        if (mCursor == null || mCursor.count <= 0) {
            mCursor?.close()
            return null
        }

        while (mCursor.moveToNext()) {
            val path = mCursor.getString(mCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA))
            // The extension is the text after the last dot, lowercased, so "/x/IMG.JPG" gives
            // "jpg". A path with no dot yields the whole path, which then fails the check.
            val ex = path.substring(path.lastIndexOf(".") + 1, path.length).lowercase()
            if (ex != "jpg" &&
                ex != "png" &&
                ex != "jpeg" &&
                ex != "bmp") {
                continue
            }

            val file = File(path)
            // Rows whose file is no longer on disk are dropped.
            if (file.exists()) {
                photoList.add(path)
            }
        }
        mCursor.close()

        // Photos are added in reverse cursor order. Each item starts ticked if its path is already
        // picked, so picks survive a rescan.
        photoList.asReversed().forEach {
            val images = ChoosePicItem(it, 1)
            images.isChecked = choosePicUrlList.contains(it)
            dataList.add(images)
        }

        // This is null-safe because a scan can finish before initData has created the adapter.
        choosePicAdapter?.notifyDataSetChanged()

        return photoList
    }



    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result code 7009 for request 7008 closes this screen as well.
        if (requestCode == 7008 && resultCode == 7009) {
            finish()
        }

        // The captured photo goes on to the category screen as the picks do; a cancelled capture
        // opens nothing.
        if (requestCode == capturePhotoRequestCode && resultCode == RESULT_OK) {
            startActivity(Intent(this, MNSHDHKBDZ::class.java).putStringArrayListExtra("imageUriList", arrayListOf(capturePath)))
            finish()
        }

        // The library is rescanned only if the manage-storage check's callback runs.
        if (requestCode == manageExternalStorageRequestCode) {
            checkManagePermisssionOnActivitResult {
                getSystemPhotoList(this)
            }
        }
    }



}
