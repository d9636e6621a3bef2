/*
 * Bottom dialog for creating or editing a cookbook. With no bean passed, it starts a new entry
 * with a fresh id and one blank row. Otherwise it loads the bean's title and goods into the
 * editable list. GoodsEditAdapter holds the rows and writes typed text back into its GoodsBean
 * items. The save handler checks the title and every row, builds a new CookbookBean, and inserts
 * or updates it through MNSHDHKBHS. The listener's onAdd is how the caller learns to reload, and
 * it fires on both close and save.
 */
package com.lorrovel.xxcsdf.bnvbcf

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bravolio.jfjgvc.KeyValueStore
import com.bravolio.jfjgvc.ToastUtils
import com.bravolio.jfjgvc.DateUtils
import com.bravolio.jfjgvc.ClickUtils
import com.gjnmhk.eedsac.loadFull
import com.gjnmhk.eedsac.loadInter
import com.xd.clear.zerodust.R

/**
 * A null cookbookBean means add mode and a non-null one means edit mode. In edit mode its goods
 * list is handed to the adapter as it is, so row edits and removals act on that same list.
 */
class AddCookbookDialog(
    private val activity: Activity,
    val cookbookBean: CookbookBean? = null
) :
    Dialog(activity, R.style.jakxm_nbbvf_gvxbz) {

    private var adapter: GoodsEditAdapter? = null //算饭的数据列表
    private var mOnSelectClickListener: OnSelectClickListener? = null //回调
    private var time = "" //菜谱日期
    private var isEdit = false //是否是编辑
    private var cookbookId = 0 //菜谱id

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.gqwecei_gngxs)
        // The dialog cannot be cancelled by back or an outside touch. Only the close icon or a
        // save closes it.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        val window = window
        // Gravity BOTTOM with a MATCH_PARENT width and a WRAP_CONTENT height makes the dialog a
        // full-width panel along the bottom edge, only as tall as its content.
        window!!.attributes.gravity = Gravity.BOTTOM
        window.attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        // initView looks up every child by id, so it needs the content view set above.
        initView()
    }

    private fun initView() {
        findViewById<RecyclerView>(R.id.lqnhea_zvqyrhl).layoutManager = LinearLayoutManager(activity)
        adapter = GoodsEditAdapter(activity) //算饭的数据列表
        findViewById<RecyclerView>(R.id.lqnhea_zvqyrhl).adapter = adapter
        if (cookbookBean == null) {
            //添加
            isEdit = false
            // A new cookbook takes the stored counter plus one, or 1 when the list is empty. For
            // example, a stored 5 gives 6. The counter is written only on save, so closing the
            // dialog uses up no id.
            cookbookId =
                if (MNSHDHKBHS.getCookbookList().size == 0) 1 else getCookbookId() + 1
            // Starts with one empty ingredient row so there is something to fill in.
            adapter?.addData(GoodsBean())
        } else {
            //编辑
            isEdit = true
            cookbookId = cookbookBean.id
            time = cookbookBean.time.toString()
            findViewById<EditText>(R.id.xuva_dhgmetd_ellqmh).setText(cookbookBean.title)
            // The counter shows the title length out of 12; for example, a 5-character title reads
            // 5/12. The watcher below keeps it current as the user types.
            findViewById<TextView>(R.id.hmpdo_crhmyqu_gezitc).text =
                findViewById<EditText>(R.id.xuva_dhgmetd_ellqmh).text.toString().length.toString() + "/12"
            adapter?.setNewInstance(cookbookBean.goods)
        }

        findViewById<ImageView>(R.id.kpxms_affqu).setOnClickListener {
            // Closing also calls onAdd, even though nothing was saved.
            this@AddCookbookDialog.mOnSelectClickListener?.onAdd()
            dismiss()
        }

        findViewById<EditText>(R.id.xuva_dhgmetd_ellqmh).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // The length counts the untrimmed text, so spaces add to the shown count.
            override fun afterTextChanged(s: Editable?) {
                findViewById<TextView>(R.id.hmpdo_crhmyqu_gezitc).text =
                    findViewById<EditText>(R.id.xuva_dhgmetd_ellqmh).text.toString().length.toString() + "/12"
            }
        })

        //添加食材
        ClickUtils.doubleClick(findViewById<ImageView>(R.id.fisyhdh_vedk_yzzvwtf), object : ClickUtils.OnEvent {
            // Each tap appends a blank GoodsBean, and the save check below rejects it until its
            // name and count are filled.
            override fun onEventClick() {
                loadInter(activity) {}
                adapter?.addData(GoodsBean())
            }
        })

        //编辑食材 选中
        adapter?.setOnItemChildClickListener { baseAdapter, view, position ->
            val adapter = baseAdapter as GoodsEditAdapter
            // getItem returns the live object from the adapter's list, so the change below affects
            // the row that save later copies.
            val bean = adapter.getItem(position)
            when (view.id) {
                R.id.mxwvee_khmhq -> {
                    loadInter(activity) {}
                    // Toggles the row's selection, and setData redraws only that position.
                    bean.isChoose = !bean.isChoose
                    adapter.setData(position, bean)
                }

                R.id.tlcds_lkpye -> {
                    //删除
                    loadInter(activity) {}
                    // remove works by object, not position. Removing the last row leaves an empty
                    // list, which save refuses.
                    adapter.remove(bean)
                }

                else -> {}
            }
        }

        //保存
        ClickUtils.doubleClick(findViewById<TextView>(R.id.wppbhan_eyrs_ikmz), object : ClickUtils.OnEvent {
            override fun onEventClick() {
                // The title is trimmed, so a title of only spaces counts as empty.
                if (findViewById<EditText>(R.id.xuva_dhgmetd_ellqmh).text.toString().trim().isEmpty()) {
                    ToastUtils.showShort("请输入标题")
                    return
                }

                // Copies the adapter's list, but the items are shared, so edits to a row after
                // this point still reach the saved goods.
                val goodsList: MutableList<GoodsBean> = ArrayList()
                goodsList.addAll(adapter!!.data)
                if (goodsList.isEmpty()) {
                    ToastUtils.showShort("请完整输入内容")
                    return
                }
                // One row with an empty name or count blocks the whole save.
                for (bean in goodsList) {
                    if (bean.name.isEmpty() || bean.count.isEmpty()) {
                        ToastUtils.showShort("请完整输入内容")
                        return
                    }
                }

                // Builds a fresh object instead of changing the one passed in. In edit mode it
                // keeps the original id and time.
                val cookbookBean = CookbookBean()
                // In add mode this is the id worked out in initView. In edit mode it is the
                // original id, so updateCookbook matches the stored entry.
                cookbookBean.id = cookbookId
                if (this@AddCookbookDialog.cookbookBean != null) {
                    cookbookBean.time = this@AddCookbookDialog.cookbookBean.time
                } else {
                    cookbookBean.time = DateUtils.getTodayTime()
                }
                // The saved title is trimmed, so leading and trailing spaces that the field still
                // shows are dropped.
                cookbookBean.title =
                    findViewById<EditText>(R.id.xuva_dhgmetd_ellqmh).text.toString().trim()
                cookbookBean.goods = goodsList
                if (this@AddCookbookDialog.cookbookBean != null) {
                    MNSHDHKBHS.updateCookbook(cookbookBean)
                } else {
                    // Only a new cookbook stores its id under "cookbook_id", so the next new
                    // cookbook counts from it; an edit keeps the counter.
                    setCookbookId(cookbookId)
                    MNSHDHKBHS.insertCookbook(cookbookBean)
                }

                // The callback and dismiss run inside the loadFull callback, not right after the
                // save.
                loadFull(activity) {
                    this@AddCookbookDialog.mOnSelectClickListener?.onAdd()
                    dismiss()
                }
            }

        })
    }

    /**
     * The listener must be set before a close or save for it to be told. With none set, both
     * actions only dismiss.
     */
    fun setOnSelectClickListener(
        mOnSelectClickListener: OnSelectClickListener?,
    ) {
        this.mOnSelectClickListener = mOnSelectClickListener
    }

    interface OnSelectClickListener {
        fun onAdd()
    }


    /**
     * Writes under the same key that getCookbookId reads, so the next dialog opened in add mode
     * counts on from the last saved new id.
     */
    fun setCookbookId(cookbookId: Int) {
        KeyValueStore.set("cookbook_id", cookbookId)
    }

    fun getCookbookId(): Int {
        return KeyValueStore.getInt("cookbook_id")
    }
}
