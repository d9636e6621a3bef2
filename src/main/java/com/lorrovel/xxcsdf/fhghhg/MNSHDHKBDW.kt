/*
 * Lists local videos and/or photos so the user can pick and delete them, chosen by the "file_type"
 * extra. initView sets the title, wires the back and delete clicks, then calls startScan, which
 * fills tots on an IO thread. When the scan completes on the main thread, it hides one layout,
 * shows another and calls loadData to bind tots to a four-column grid. Item taps toggle selection
 * up to ten items, and refreshCount keeps the counter text and the delete button state in step
 * with it. The delete button runs loadFull, then a confirm dialog, and only then deleteVideoPhoto.
 */
package com.lorrovel.xxcsdf.fhghhg

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cvbfg.eewsqa.FileManager
import com.cvbfg.eewsqa.MediaBean
import com.privinia.jkkhgf.DeleteSuccessDialog
import com.prinefen.bnghfh.MediaAdapter
import com.bravolio.jfjgvc.KeyValueStore
import com.bravolio.jfjgvc.ToastUtils
import com.bravolio.jfjgvc.StatusBarUtils
import com.bravolio.jfjgvc.ClickUtils
import com.lorrovel.xxcsdf.jjhhfg.BaseActivity
import com.gjnmhk.eedsac.deleteFileDialog
import com.gjnmhk.eedsac.loadFull
import com.gjnmhk.eedsac.loadGGNative
import com.xd.clear.zerodust.R

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MNSHDHKBDW : BaseActivity() {

    /**
     * Handle for the scan started in startScan; it is disposed when leaving by back or on destroy,
     * so the completion callback no longer reaches the views.
     */
    private var mdDisposable: Disposable? = null
    /**
     * 1 means videos and photos, 2 photos only, 3 videos only; it is read once in initView and
     * used for both the title and the scan.
     */
    private var fileType: Int? = null
    /**
     * Filled on the IO thread by startScan and handed to the adapter by loadData only after the
     * scan has completed.
     */
    private var tots = mutableListOf<MediaBean>()
    var mAdapter: MediaAdapter? = null


    override fun onPause() {
        super.onPause()
        KeyValueStore["isFirst"] = true
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtils.setPaddingSmart(this, findViewById<RelativeLayout>(R.id.pgsmix_zkikn_kdedgdc))
        StatusBarUtils.darkMode(this, true)
        KeyValueStore["isFirst1"] = true
        // A missing extra falls back to 1; only a null intent leaves fileType null, and then no
        // title is set and the scan adds nothing.
        fileType = intent?.getIntExtra("file_type", 1)
        when (fileType) {
            1 -> findViewById<TextView>(R.id.bilmykj_klxmo).text = "视频、图片专清"
            2 -> findViewById<TextView>(R.id.bilmykj_klxmo).text = "图片专清"
            3 -> findViewById<TextView>(R.id.bilmykj_klxmo).text = "短视频专清"
        }
        ClickUtils.doubleClick(findViewById<RelativeLayout>(R.id.pgsmix_zkikn_kdedgdc), object : ClickUtils.OnEvent {
            override fun onEventClick() {
                onBackPressed()
            }
        })
        ClickUtils.doubleClick(findViewById<TextView>(R.id.tymo_npgqa), object : ClickUtils.OnEvent {
            override fun onEventClick() {
                loadFull {
                    // The selection is taken when the click arrives, so the count shown in the
                    // confirm dialog matches the list later passed to deleteVideoPhoto.
                    val filter = mAdapter?.data?.filter { it.isSelect }
                    deleteFileDialog(filter?.size ?: 0) {
                        deleteVideoPhoto(filter)
                    }
                }
            }
        })
        startScan()
    }

    /**
     * Deletes each selected file through FileManager and drops it from the adapter list only when
     * that call returns true, so a file that fails to delete stays in the grid. A null or empty
     * selection returns before any UI update.
     */
    private fun deleteVideoPhoto(filter: List<MediaBean>?) {
        if (filter.isNullOrEmpty())
            return
        for (media in filter) {
            if (FileManager.getInstance(this@MNSHDHKBDW).deleteVideoPhoto(media))
                mAdapter?.data?.remove(media)
        }
        // One full refresh after the loop, because each removal shifts later positions; then the
        // counter and button are reset and the success dialog is shown once.
        mAdapter?.notifyDataSetChanged()
        refreshCount()
        DeleteSuccessDialog(this).show()
    }

    private fun startScan() {
        // Emits no items, only completion; the work is the side effect of filling tots. With type
        // 1, videos are added before photos, so the grid lists videos first.
        mdDisposable = Flowable.create<Int>({
            when (fileType) {
                1 -> {
                    val videos = FileManager.getInstance(this).videos
                    val photos = FileManager.getInstance(this).photos
                    tots.addAll(videos)
                    tots.addAll(photos)
                }
                2 -> {
                    val photos = FileManager.getInstance(this).photos
                    tots.addAll(photos)
                }
                3->{
                    val videos = FileManager.getInstance(this).videos
                    tots.addAll(videos)
                }
            }
            it.onComplete()
        }, BackpressureStrategy.ERROR)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete {
                // Runs on the main thread after completion: swaps the loading layout for the
                // content layout and only then builds the grid.
                findViewById<RelativeLayout>(R.id.ztnol_tgfongo_swtn).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ufjmu_fssq_wqcsn).visibility = View.VISIBLE
                loadData()
            }.subscribe()
    }

    private fun loadData() {
        mAdapter = MediaAdapter(this)
        val mgr = GridLayoutManager(this, 4)
        mgr.orientation = RecyclerView.VERTICAL
        findViewById<RecyclerView>(R.id.roau_opxlg_wnog).layoutManager = mgr
        findViewById<RecyclerView>(R.id.roau_opxlg_wnog).adapter = mAdapter
        mAdapter!!.setEmptyView(R.layout.duez_viszvx_ulaksv)
        mAdapter!!.setNewInstance(tots)
        // Taps toggle isSelect, capped at ten: with ten already selected, tapping an unselected
        // item shows a toast and changes nothing, while tapping a selected one still deselects it.
        mAdapter!!.setOnItemClickListener { adapter, view, position ->
            val media = adapter.data[position] as MediaBean
            val filter = mAdapter?.data?.filter { it.isSelect }
            // With no adapter data the elvis yields -1, so the cap check fails and the tap goes
            // ahead.
            if (filter?.size ?: -1 >= 10 && !media.isSelect) {
                ToastUtils.showShort("一次最多删除10个文件")
                return@setOnItemClickListener
            }
            media.isSelect = !media.isSelect
            adapter.notifyItemChanged(position)
            refreshCount()
        }
        refreshCount()
    }

    /**
     * Recounts the selected items on each call; three selected shows "已选择3个" and enables the
     * delete button, while zero (or no data) shows "已选择0个" and disables it.
     */
    private fun refreshCount() {
        val filter = mAdapter?.data?.filter { it.isSelect }
        if (filter?.size ?: -1 > 0) {
            findViewById<TextView>(R.id.vnmx_cmtp_sysmfc).text = "已选择${filter?.size ?: -1}个"
            findViewById<TextView>(R.id.tymo_npgqa).isEnabled = true
            findViewById<TextView>(R.id.tymo_npgqa).setTextColor(resources.getColor(R.color.wmheq_ijnnu_frosrwg))
            findViewById<TextView>(R.id.tymo_npgqa).setBackgroundResource(R.drawable.goklx_agwmogp)
        } else {
            findViewById<TextView>(R.id.vnmx_cmtp_sysmfc).text = "已选择0个"
            findViewById<TextView>(R.id.tymo_npgqa).isEnabled = false
            findViewById<TextView>(R.id.tymo_npgqa).setTextColor(resources.getColor(R.color.wmheq_ijnnu_frosrwg))
            findViewById<TextView>(R.id.tymo_npgqa).setBackgroundResource(R.drawable.eqeoyav_ysphhsc_oijo)
        }
    }

    override fun onBackPressed() {
        // Disposes before super, so an unfinished scan cannot call loadData once the activity
        // starts finishing.
        mdDisposable?.dispose()
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        mdDisposable?.dispose()
    }

    override fun initData() {
        loadGGNative(findViewById(R.id.nlqcv_aipyzl))
    }

    override fun setLayoutId(): Int {
        return R.layout.xvcdl_vfdhq
    }

}
