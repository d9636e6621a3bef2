/*
 * An Android screen that finds APK files, lists them and deletes the ones the user selects.
 * startScan runs FileManager's APK lookup on an IO thread, stores the result in files, then calls
 * loadData on the main thread. loadData builds the ApkAdapter and installs the row-tap handler.
 * Row taps, the select-all icon and the delete button all change each item's isSelect flag or the
 * adapter's data. Each ends with refreshCount, which recomputes the selected count, the delete
 * button's enabled state and the total size labels from those flags.
 */
package com.lorrovel.xxcsdf.fhghhg

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cvbfg.eewsqa.FileUtils
import com.cvbfg.eewsqa.FileManager
import com.cvbfg.eewsqa.ApkBean
import com.prinefen.bnghfh.ApkAdapter
import com.galnovex.dhxbcv.MNSHDHKBDJ
import com.bravolio.jfjgvc.KeyValueStore
import com.bravolio.jfjgvc.ToastUtils
import com.bravolio.jfjgvc.StatusBarUtils
import com.bravolio.jfjgvc.ClickUtils
import com.lorrovel.xxcsdf.jjhhfg.BaseActivity
import com.gjnmhk.eedsac.deleteFileDialog
import com.gjnmhk.eedsac.loadFull
import com.gjnmhk.eedsac.loadGGNative
import com.gjnmhk.eedsac.loadInter
import com.xd.clear.zerodust.R
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class MNSHDHKBDV: BaseActivity() {

    /**
     * Null until the scan completes and loadData runs, so every use before then goes through ?.
     * and does nothing.
     */
    var mAdapter: ApkAdapter? = null
    /**
     * Replaced wholesale by the background scan and handed to the adapter in loadData.
     */
    private var files:MutableList<ApkBean> = mutableListOf()
    /**
     * Toggled by the select-all icon, and reset from the icon's state after each row tap, so the
     * two stay in step.
     */
    var isAllSelect = false
    private var mdDisposable: Disposable? = null

    override fun setLayoutId(): Int {
        return R.layout.lxsi_kyarez_yannwdf
    }

    override fun onPause() {
        KeyValueStore.set("isFirst",true)
        super.onPause()
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtils.setPaddingSmart(this,findViewById(R.id.pgsmix_zkikn_kdedgdc))
        StatusBarUtils.darkMode(this, true)
        KeyValueStore.set("isFirst1",true)
        ClickUtils.doubleClick(findViewById(R.id.eqhsrkf_jvolr),object : ClickUtils.OnEvent{
            override fun onEventClick() {
                onBackPressed()
            }
        })
        // The selection is read inside the loadFull callback, at the moment it runs, and deletion
        // happens only in deleteFileDialog's callback.
        ClickUtils.doubleClick(findViewById(R.id.tymo_npgqa),object : ClickUtils.OnEvent{
            override fun onEventClick() {
                loadFull{
                    val seList = mAdapter?.data?.filter { it.isSelect }
                    deleteFileDialog(seList?.size?:0){ deleteAPKFile(seList) }
                }
            }
        })
        // Flips every item to the new isAllSelect value, then redraws the whole list and refreshes
        // the counters. Does nothing before loadData has created the adapter.
        findViewById<ImageView>(R.id.zuxxeh_gjbph).setOnClickListener {
            loadInter{
                if (mAdapter != null){
                    isAllSelect = !isAllSelect
                    val dataList = mAdapter?.data
                    for (data in dataList!!) {
                        data.isSelect = isAllSelect
                    }
                    findViewById<ImageView>(R.id.zuxxeh_gjbph).isSelected = isAllSelect
                    mAdapter?.notifyDataSetChanged()
                    refreshCount()
                }
            }
        }
        startScan()
    }

    /**
     * An item leaves the list only when deleteApk returns true, so failed deletions stay visible.
     * The success toast and the reset of the select-all icon happen even if some deletions failed.
     */
    fun deleteAPKFile(seList:List<ApkBean>?){
        if (seList.isNullOrEmpty())return
        for (apk in seList){
            if (FileManager.getInstance(this).deleteApk(apk)){
                mAdapter?.data?.remove(apk)
            }
        }
        mAdapter?.notifyDataSetChanged()
        refreshCount()
        ToastUtils.showShort("清理成功")
        findViewById<ImageView>(R.id.zuxxeh_gjbph).isSelected = false
    }

    private fun startScan(){

        // The emitter never emits items. It only fills files and completes, and completion is what
        // triggers loadData on the main thread. The returned Disposable is kept so the scan can be
        // cancelled.
        mdDisposable = Flowable.create(object: FlowableOnSubscribe<Int> {
            override fun subscribe(it: FlowableEmitter<Int>) {
                files = FileManager.getInstance(this@MNSHDHKBDV).getFilesByType(FileUtils.TYPE_APK)
                it.onComplete()
            }
        }, BackpressureStrategy.ERROR).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).doOnComplete { loadData() }.subscribe()
    }

    private fun loadData() {
        mAdapter = ApkAdapter(this)
        findViewById<RecyclerView>(R.id.roau_opxlg_wnog).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.roau_opxlg_wnog).adapter = mAdapter
        //设置空视图
        mAdapter!!.setEmptyView(R.layout.wodwa_bmys_cwdbw)

        mAdapter!!.setNewInstance(files)
        mAdapter!!.setOnItemClickListener { adapter, view, position ->
            var apk = adapter.data[position] as ApkBean
            apk.isSelect = !apk.isSelect
            adapter.notifyItemChanged(position)
            val seList = mAdapter?.data?.filter {
                it.isSelect
            }
            // The icon counts as selected only when every row is selected. For example, 3 of 3
            // selected turns it on, while 2 of 3 turns it off.
            findViewById<ImageView>(R.id.zuxxeh_gjbph).isSelected = seList != null && seList.size == mAdapter?.data?.size
            isAllSelect = findViewById<ImageView>(R.id.zuxxeh_gjbph).isSelected
            refreshCount()
        }
        refreshCount()
    }

    fun refreshCount(){
        // Select-all is enabled from the scan result's size, not from the adapter's current data.
        findViewById<ImageView>(R.id.zuxxeh_gjbph).isEnabled = files.size > 0
        val seList = mAdapter?.data?.filter {
            it.isSelect
        }
        if (seList.isNullOrEmpty()){
            findViewById<TextView>(R.id.vnmx_cmtp_sysmfc).text = "已选：0/${mAdapter?.data?.size}"
            findViewById<TextView>(R.id.tymo_npgqa).isEnabled = false
            findViewById<MNSHDHKBDJ>(R.id.gkos_arddl).text = "清理0MB"
            findViewById<TextView>(R.id.tymo_npgqa).text = "清理0MB"
        }else{
            findViewById<TextView>(R.id.vnmx_cmtp_sysmfc).text = "已选：${seList?.size}/${mAdapter?.data?.size}"
            findViewById<TextView>(R.id.tymo_npgqa).isEnabled = true
            var fileSize = 0.0
            // Sizes are summed as a Double, then truncated to Long for formetFileSize. For
            // example, items of size 1500 and 2500 give 4000.0, and 4000 is passed on.
            mAdapter?.data?.filter { it.isSelect }.let {
                it?.forEach {
                    fileSize += it.size.toDouble()
                }
            }
            findViewById<MNSHDHKBDJ>(R.id.gkos_arddl).text = "清理${FileUtils.formetFileSize(fileSize.toLong())}"
            findViewById<TextView>(R.id.tymo_npgqa).text = "清理${FileUtils.formetFileSize(fileSize.toLong())}"
        }
    }

    /**
     * Disposing here stops a running scan from calling loadData after the user leaves. Disposing
     * again in onDestroy has no further effect.
     */
    override fun onBackPressed() {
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


}
