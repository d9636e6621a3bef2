/*
 * Robolectric tests that call shared helpers, stores, adapters, dialogs and widgets directly
 * rather than through screen navigation. Stored state is read back through the same objects or
 * through KeyValueStore and SharedPreferences, and CleanState wraps every test. Widgets that need
 * a context or a layout are hosted in a launched MNSHDHKBDZ. Dialogs are shown, read and confirmed
 * through the local show helper.
 */
package com.xd.clear.zerodust

import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belrelix.fgygh.MNSHDHKBEY
import com.bravolio.jfjgvc.KeyValueStore
import com.bravolio.jfjgvc.MNSHDHKBIV
import com.bravolio.jfjgvc.MNSHDHKBIZ
import com.bravolio.jfjgvc.MNSHDHKBJD
import com.bravolio.jfjgvc.MNSHDHKBJK
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galnovex.dhxbcv.vbcvfd.MNSHDHKBKM
import com.gjnmhk.eedsac.permissionExternal
import com.lorrovel.xxcsdf.bnvbcf.MNSHDHKBHS
import com.lorrovel.xxcsdf.bnvbcf.CookbookBean
import com.lorrovel.xxcsdf.eerufl.MNSHDHKBDL
import com.lorrovel.xxcsdf.eerufl.MNSHDHKBIE
import com.lorrovel.xxcsdf.wtetss.MNSHDHKBDZ
import com.prinefen.bnghfh.MNSHDHKBEM
import com.prinefen.bnghfh.MNSHDHKBEO
import com.privinia.jkkhgf.MNSHDHKBFC
import com.privinia.jkkhgf.MNSHDHKBFD
import com.privinia.jkkhgf.MNSHDHKBFO
import com.privinia.jkkhgf.MNSHDHKBFP
import com.privinia.jkkhgf.MNSHDHKBFR
import com.solsario.dddsxs.MNSHDHKBFA
import com.solsario.dddsxs.CleanData
import com.uyjhjg.hjnmbjh.AppInfoBean
import okhttp3.Request
import okhttp3.RequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

/** Job 28: the calls other code makes, each with its layout present. */
@RunWith(RobolectricTestRunner::class)
class PublicCallsTest {
    @get:Rule val clean = CleanState()

    /**
     * One day in milliseconds, 86,400,000; the Long literal keeps 40 * day (3,456,000,000) from
     * overflowing Int, whose maximum is 2,147,483,647.
     */
    private val day = 24 * 3600 * 1000L

    @Test
    fun versionAndNumberRules() {
        // isUpdata is true only when the second version is strictly newer, with segments compared
        // as numbers: "1.2" to "1.10" is true because 2 < 10. Equal versions and a null first
        // version both give false.
        assertEquals(listOf(true, false, true, false, false, false), listOf("1.2" to "1.10", "1.0.1" to "1.0",
            "1.9" to "2.0", "2.0" to "1.9.9", "1.0" to "1.0", null to "1.0").map { MNSHDHKBIZ.isUpdata(it.first, it.second) })
        // Plain integers and negative decimals count as numbers; exponent notation and letters do
        // not.
        assertEquals(listOf(true, true, false, false), listOf("12", "-3.5", "1e5", "abc").map { MNSHDHKBIV.isNumber(it) })
    }

    @Test
    fun chargingHistoryKeepsOneChargeOfAtLeast80PerDayOfThisMonth() {
        val now = System.currentTimeMillis()
        // A charge below 80 leaves no record.
        MNSHDHKBJK.updateHistory(now, 79)
        assertTrue(MNSHDHKBJK.getHistorys().isEmpty())
        // A charge from 40 days ago falls outside this month. Two qualifying charges on the same
        // day are kept as one entry, so the only entry is now.
        MNSHDHKBJK.updateHistory(now - 40 * day, 100)
        MNSHDHKBJK.updateHistory(now, 80)
        MNSHDHKBJK.updateHistory(now, 95)
        assertEquals(listOf(now), MNSHDHKBJK.getHistorys())
        val today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
        assertTrue(MNSHDHKBJK.isCharging(today))
        // Picks a day of the month other than today: day 2 when today is the 1st, otherwise day 1.
        assertFalse(MNSHDHKBJK.isCharging(if (today == 1) 2 else 1))
    }

    @Test
    fun cleanRecordsAddUpPerTypeAndDay() {
        // An empty day sums to 0.001, not zero.
        assertEquals(0.001, MNSHDHKBJD.getOneDayCleanSumNumebr(0), 0.0)
        // The omitted values default to zero, and systemNumber adds to type 0: 1.5 + 0.5 = 2.0.
        // The day's sum is then 2.0 + 0.0 + 2.0 + 0.0 = 4.0, while day index 1 stays 0.0.
        MNSHDHKBJD.saveLocalInfo(1.5, 0.0, 2.0)
        MNSHDHKBJD.saveLocalInfo(systemNumber = 0.5)
        assertEquals(listOf(2.0, 0.0, 2.0, 0.0), (0..3).map { MNSHDHKBJD.getThatDayTypeNumber(it) })
        assertEquals(4.0, MNSHDHKBJD.getOneDayCleanSumNumebr(0), 0.0)
        assertEquals(0.0, MNSHDHKBJD.getOneDayCleanSumNumebr(1), 0.0)
    }

    @Test
    fun cookbookStoreInsertsUpdatesAndDeletesById() {
        // Each entry is rendered as id followed by title, so order and content are checked
        // together.
        val titles = { MNSHDHKBHS.getCookbookList().map { "${it.id}${it.title}" } }
        MNSHDHKBHS.insertCookbook(CookbookBean(1, "", "a"))
        MNSHDHKBHS.insertCookbook(CookbookBean(2, "", "b"))
        // Inserting an existing id replaces the old entry and places it last: 2b then 1a2.
        MNSHDHKBHS.insertCookbook(CookbookBean(1, "", "a2"))
        assertEquals(listOf("2b", "1a2"), titles())
        MNSHDHKBHS.updateCookbook(CookbookBean(2, "", "b2"))
        // Updating an id that is not stored changes nothing.
        MNSHDHKBHS.updateCookbook(CookbookBean(9, "", "x"))
        assertEquals(listOf("2b2", "1a2"), titles())
        // Deleting needs only the id in the bean.
        MNSHDHKBHS.deleteCookbook(CookbookBean(2))
        assertEquals(listOf("1a2"), titles())
        MNSHDHKBHS.clearCookbook()
        // Clearing stores an empty string under "cookbook", and reading back then gives an empty
        // list.
        assertEquals("", KeyValueStore.getString("cookbook"))
        assertTrue(MNSHDHKBHS.getCookbookList().isEmpty())
    }

    @Test
    fun flagsDefaultsAndStoredValues() {
        // Defaults: first launch true, agreement false, isWhite true; saveNotice(false) is what
        // turns isWhite off.
        assertEquals(listOf(true, false, true), listOf(MNSHDHKBFA.isFirstApp(), MNSHDHKBFA.isAgree(), MNSHDHKBFA.isWhite()))
        MNSHDHKBFA.saveFirstApp(false)
        MNSHDHKBFA.saveAgreement(true)
        MNSHDHKBFA.saveNotice(false)
        assertEquals(listOf(false, true, false), listOf(MNSHDHKBFA.isFirstApp(), MNSHDHKBFA.isAgree(), MNSHDHKBFA.isWhite()))
        // The agreement flag is also stored in the "app_config" SharedPreferences under
        // "agreement_status".
        assertTrue(TestSupport.app.getSharedPreferences("app_config", 0).getBoolean("agreement_status", false))
    }

    @Test
    fun commonHeadersReplaceAndAddKeepingMethodAndBody() {
        // A POST request carrying header A = "1" and body "x".
        val request = Request.Builder().url("http://127.0.0.1/").header("A", "1")
            .post(RequestBody.create(null, "x")).build()
        // The map's Any values become header strings: A is replaced by "2" and B is added, while
        // the method and the very same body object are kept.
        val out = MNSHDHKBEY.getCommonHeders(request, mapOf<String, Any>("A" to 2, "B" to "b"))!!.build()
        assertEquals(listOf("2", "b", "POST"), listOf(out.header("A"), out.header("B"), out.method()))
        assertTrue(out.body() === request.body())
        // A null request gives null instead of a builder.
        assertNull(MNSHDHKBEY.getCommonHeders(null, mapOf()))
    }

    @Test
    fun adaptersShowLabelsAndChargedDays() {
        val host = TestSupport.launch(MNSHDHKBDZ::class.java)
        val icon = host.getDrawable(R.mipmap.ferrl_makuh_ybcpwla)
        // Rows show the label and the exact drawable instance passed in; a bean without an icon
        // shows no drawable.
        val labels = MNSHDHKBEM(host).apply { setList(listOf(AppInfoBean("微信", icon), AppInfoBean("QQ", null))) }
        val list = RecyclerView(host).apply { layoutManager = LinearLayoutManager(host); adapter = labels }
        assertEquals(listOf("微信"), TestSupport.texts(rowView(list, 0)))
        assertTrue(rowView(list, 0).findViewById<android.widget.ImageView>(R.id.wpiww_wvzi).drawable === icon)
        labels.setList(listOf(AppInfoBean("QQ", null), AppInfoBean("QQ", null))) // rows reused without an icon show none
        assertEquals(listOf(null, null), (0..1).map { rowView(list, it).findViewById<android.widget.ImageView>(R.id.wpiww_wvzi).drawable })
        // A 100 charge now marks today as charged.
        MNSHDHKBJK.updateHistory(System.currentTimeMillis(), 100)
        val today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
        // Cells: today, another day, and -1 for a blank cell; only today's mark is visible, and
        // the blank cell shows no text.
        list.adapter = MNSHDHKBEO().apply { setList(listOf(today, if (today == 1) 2 else 1, -1)) }
        assertEquals(listOf(View.VISIBLE, View.INVISIBLE, View.INVISIBLE),
            (0..2).map { rowView(list, it).findViewById<View>(R.id.yqpy_clspmj).visibility })
        assertEquals(listOf("$today"), TestSupport.texts(rowView(list, 0)))
        assertEquals(emptyList<String>(), TestSupport.texts(rowView(list, 2)))
        (list.adapter as MNSHDHKBEO).setList(listOf(-1, -1, -1)) // blank cells reused after a refresh show nothing
        assertEquals(listOf(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE),
            (0..2).map { rowView(list, it).findViewById<View>(R.id.yqpy_clspmj).visibility })
        assertEquals(emptyList<String>(), (0..2).flatMap { TestSupport.texts(rowView(list, it)) })
    }

    @Test
    fun loadMoreViewShowsTheViewOfEachState() {
        // Inflates the load-more view inside a FrameLayout of a launched MNSHDHKBDZ, then binds
        // each LoadMoreStatus in declaration order and reads the texts shown.
        val view = MNSHDHKBKM()
        val holder = BaseViewHolder(view.getRootView(FrameLayout(TestSupport.launch(MNSHDHKBDZ::class.java))))
        val shown = LoadMoreStatus.values().map { view.convert(holder, 0, it); TestSupport.texts(holder.itemView) }
        assertEquals(listOf(listOf("加载完成"), listOf("正在加载..."), listOf("加载失败，点击重试"), listOf("没有更多了")), shown)
    }

    @Test
    fun dialogsShowTheirTextsAndAnswerConfirm() {
        val host = TestSupport.launch(MNSHDHKBDZ::class.java)
        val answers = mutableListOf<Any>()
        // Shows the dialog, captures its texts before confirming, clicks the given button and
        // requires that click to dismiss it; it returns the captured texts.
        fun show(dialog: Dialog, confirm: Int): List<String> {
            dialog.show()
            TestSupport.idle()
            val texts = TestSupport.texts(dialog.window!!.decorView)
            dialog.findViewById<View>(confirm).performClick()
            TestSupport.idle()
            assertFalse(dialog.isShowing)
            return texts
        }
        // Storage permissions are granted and the rubbish size is zero, so confirming the clean
        // dialog ends with the "no rubbish to clean" toast.
        shadowOf(TestSupport.app).grantPermissions(*permissionExternal)
        CleanData.getInstance().rubbish_size = 0
        assertEquals(listOf("检测到手机内垃圾缓存较多，严重影响手机卡顿", "立即清理"), show(MNSHDHKBFD(host, 1), R.id.ddamu_edhrek_ggemce))
        assertEquals("暂无垃圾可清理", TestSupport.latestToast())
        // The type given to the constructor, 3, is passed back to onClickAgree; answers records
        // callbacks in order, ending as 3, fp, fr, fc.
        val fo = MNSHDHKBFO(host, 3).apply { onClickListen = object : MNSHDHKBFO.OnClickListen {
            override fun onClickAgree(type: Int) { answers += type } } }
        assertEquals(listOf("超长待机模式", "立即开启"), show(fo, R.id.vwtfyep_wznkkk_zsiibz))
        val fp = MNSHDHKBFP(host, 2).apply { listener = object : MNSHDHKBFP.OnSelectQuitListener {
            override fun sure() { answers += "fp" } } }
        // Only the second text of this dialog is checked.
        assertEquals("该功能需要获取相机权限才可正常使用", show(fp, R.id.wpel_rdjt_czshkc)[1])
        val fr = MNSHDHKBFR(host, 2).apply { listener = object : MNSHDHKBFR.OnSelectQuitListener {
            override fun sure() { answers += "fr" } } }
        assertEquals(listOf("无法使用相机", "在【设置】>【应用程序】>【手机清理】>【权限】>【相机】中启用照相机"),
            show(fr, R.id.xzrqh_wveetm).take(2))
        val fc = MNSHDHKBFC(host, 3).apply { setOnClickAgree(object : MNSHDHKBFC.OnClickListen {
            override fun onClickAgree() { answers += "fc" } }) }
        // The count given to MNSHDHKBFC, 3, appears in its delete question.
        assertEquals("您勾选了3个文件，是否确认删除？", show(fc, R.id.vwtfyep_wznkkk_zsiibz)[0])
        assertEquals(listOf(3, "fp", "fr", "fc"), answers)
    }

    @Test
    fun imageViewsShowThePlaceholderThenTheErrorImage() {
        val host = TestSupport.launch(MNSHDHKBDZ::class.java)
        // The parent supplies layout params only; the row is not attached to it.
        val row = LayoutInflater.from(host).inflate(R.layout.hcyw_qfake_zrvj, FrameLayout(host), false)
        // The view found as MNSHDHKBDL is used through the MNSHDHKBIE type, whose setters follow.
        val image: MNSHDHKBIE = row.findViewById<MNSHDHKBDL>(R.id.sutsu_jfbluf_ygux)
        image.setDefaultImageResource(R.mipmap.ferrl_makuh_ybcpwla)
        image.setErrorImageResource(R.mipmap.mvscs_oxngs_ayiwd)
        // Nothing is expected to answer on port 9 of the local host, so the load fails: the
        // default image shows at once, and the error image replaces it when the failure arrives.
        image.setImageResource1("http://127.0.0.1:9/none.png", 80)
        val from = { shadowOf(image.drawable).createdFromResId }
        assertEquals(R.mipmap.ferrl_makuh_ybcpwla, from())
        waitUntil { from() != R.mipmap.ferrl_makuh_ybcpwla }
        assertEquals(R.mipmap.mvscs_oxngs_ayiwd, from())
    }
}
