/*
 * Robolectric tests of the pets tab on MNSHDHKBDG and of the pet detail screen MNSHDHKBDY, against
 * a local PetServer. names re-reads the PetListAdapter's data on every access, so waitUntil can
 * poll it while network answers arrive on other threads. refresh exposes the SmartRefreshLayout,
 * so load-more and refresh can be started on demand. With its default data the server gives 12
 * dogs and 4 cats. servePages restarts it with 25 dogs and 3 cats, enough for a second page.
 * waitUntil(50) { false } uses a condition that never holds, only to let late answers land before
 * the next assertion.
 */
package com.xd.clear.zerodust

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bravolio.jfjgvc.KeyValueStore
import com.lorrovel.xxcsdf.MNSHDHKBDG
import com.lorrovel.xxcsdf.eerufl.MNSHDHKBDY
import com.lorrovel.xxcsdf.eerufl.PetListAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.PetServer
import java.io.File

/** Jobs 22 and 23: the pets tab (key, both lists, refresh, load more, no network) and the pet detail. */
@RunWith(RobolectricTestRunner::class)
class PetTest {
    @get:Rule val clean = CleanState()
    @get:Rule val servers = StandInServers()

    /**
     * The dog names in the order the default server data lists them; both the first-page and the
     * refresh tests compare against it.
     */
    private val dogs = listOf("金毛寻回犬", "拉布拉多犬", "哈士奇", "萨摩耶", "柯基犬", "泰迪犬", "比熊犬", "柴犬",
        "边境牧羊犬", "德国牧羊犬", "博美犬", "法国斗牛犬")

    private lateinit var main: Activity
    /**
     * Casting fails unless the list's adapter is a PetListAdapter; only names are compared, not
     * the other fields.
     */
    private val names get() = (main.findViewById<RecyclerView>(R.id.ccbiof_njgnned).adapter as PetListAdapter).data.map { it.name }
    private val refresh get() = main.findViewById<SmartRefreshLayout>(R.id.vign_ywqjxkj_qcefd)

    /**
     * Launches MNSHDHKBDG, clicks the pets tab and idles, so the first key and list requests are
     * already on their way.
     */
    private fun openPetTab() {
        main = TestSupport.launch(MNSHDHKBDG::class.java)
        main.findViewById<View>(R.id.dmpih_efkelm).performClick()
        TestSupport.idle()
    }

    /**
     * single() throws unless the tab view holds exactly one text.
     */
    private fun label(tab: Int) = TestSupport.texts(main.findViewById<View>(tab)).single()


    @Test
    fun keyFromServiceThenListOfEitherTab() {
        openPetTab()
        waitUntil { names.size == 12 }
        // The key fetched from the key service is stored in KeyValueStore under "appkey" before
        // the list shows.
        assertEquals("local-pet-appkey", KeyValueStore.getString("appkey"))
        assertEquals("狗狗", label(R.id.awarc_bungmtf_zmunpyg))
        assertEquals(dogs, names)
        main.findViewById<View>(R.id.rdngump_cwqeik).performClick()
        waitUntil { names.size == 4 }
        assertEquals("猫咪", label(R.id.rdngump_cwqeik))
        assertEquals(listOf("布偶猫", "英国短毛猫", "暹罗猫", "缅因猫"), names)
        // Besides the cat names, the view piytgx_xbfjz must be visible after the switch to cats.
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.piytgx_xbfjz).visibility)
    }

    /** Serves 25 dogs p1..p25 and three cats c1..c3 from a fresh pet stand-in. */
    private fun servePages() {
        // Writes JSON such as {"pets":[{"name":"p1","type":1,"pic":""},…]}: type 1 for p1..p25 and
        // type 0 for c1..c3.
        val data = File.createTempFile("pets", ".json").apply { deleteOnExit() }
        data.writeText(((1..25).map { "p$it" to 1 } + (1..3).map { "c$it" to 0 })
            .joinToString(",", "{\"pets\":[", "]}") { (name, type) -> "{\"name\":\"$name\",\"type\":$type,\"pic\":\"\"}" })
        // The data path is set only while the server starts and is cleared in finally, even when
        // start throws, so later starts fall back to the default data. Port 0 lets the server pick
        // a free port, and the URL property is updated to match.
        System.setProperty("pet.data", data.path)
        try {
            System.setProperty("pet.server.url", "http://127.0.0.1:${PetServer.start(0)}/")
        } finally {
            System.clearProperty("pet.data")
        }
    }

    @Test
    fun loadMoreAddsTheNextPagesWithoutRepeats() {
        servePages()
        openPetTab()
        // The first page holds 20 dogs, p1..p20.
        waitUntil { names.size == 20 }
        assertEquals((1..20).map { "p$it" }, names)
        // A load-more that fails leaves its page to the next one
        PetServer.stop()
        // autoLoadMore returns true when it starts a load; with the server stopped that load fails
        // and the list stays at 20.
        assertTrue(refresh.autoLoadMore())
        TestSupport.idle(3000)
        waitUntil(50) { false }
        assertEquals(20, names.size)
        servePages()
        assertTrue(refresh.autoLoadMore())
        TestSupport.idle(3000)
        // The retried load-more brings exactly p21..p25 after p20, with no repeats; after the last
        // page, autoLoadMore returns false and starts nothing.
        waitUntil { names.size >= 25 }
        assertEquals((1..25).map { "p$it" }, names)
        assertFalse(refresh.autoLoadMore())
    }

    @Test
    fun aTabSwitchDropsTheAnswerStillComingForTheOtherTab() {
        servePages()
        openPetTab()
        waitUntil { names.size == 20 }
        // Switching to cats and straight back means the cat request may still be answering; the
        // test requires that late answer to be dropped, not shown in the dog list.
        main.findViewById<View>(R.id.rdngump_cwqeik).performClick()
        TestSupport.idle()
        main.findViewById<View>(R.id.awarc_bungmtf_zmunpyg).performClick()
        waitUntil { names == (1..20).map { "p$it" } }
        waitUntil(50) { false }
        assertEquals((1..20).map { "p$it" }, names)
        // After the switch back, load-more still continues from page two, giving p1..p25.
        assertTrue(refresh.autoLoadMore())
        TestSupport.idle(3000)
        waitUntil { names.size >= 25 }
        assertEquals((1..25).map { "p$it" }, names)
    }

    @Test
    fun withoutNetworkAToastAndNoListUntilARefreshReachesTheServer() {
        val manager = TestSupport.app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The current network info is kept so it can be restored; setting it to null makes the
        // device look offline.
        val network = manager.activeNetworkInfo
        shadowOf(manager).setActiveNetworkInfo(null)
        PetServer.stop()
        openPetTab()
        assertEquals("当前网络错误，请检查网络", TestSupport.latestToast())
        waitUntil(50) { false }
        assertEquals(emptyList<String>(), names)
        // Network restored and the server restarted on a new port; only the refresh then fills the
        // list with the 12 default dogs.
        shadowOf(manager).setActiveNetworkInfo(network)
        System.setProperty("pet.server.url", "http://127.0.0.1:${PetServer.start(0)}/")
        refresh.autoRefresh()
        TestSupport.idle(3000)
        waitUntil { names.size == 12 }
        assertEquals(dogs, names)
    }

    @Test
    fun rowOpensDetailWithOriginLifePriceRatingsAndTexts() {
        openPetTab()
        waitUntil { names.size == 12 }
        // Clicks the first row, which holds the first dog in the default data, then follows to the
        // detail screen it starts.
        rowView(main.findViewById(R.id.ccbiof_njgnned), 0).performClick()
        val detail = TestSupport.follow(main)
        val text = { id: Int -> detail.findViewById<TextView>(id).text.toString() }
        // Detail fields fill in asynchronously, so the test waits until the price text is set.
        waitUntil { text(R.id.jvbd_hoop).isNotEmpty() }
        assertEquals("宠物名称：金毛寻回犬", text(R.id.xndnmsa_glqrj))
        assertEquals("原产地：英国    寿命：10-12年", text(R.id.mixce_atpzpe))
        assertEquals("价格：1500-5000元", text(R.id.jvbd_hoop))
        // Eight RatingBars, read in this fixed order against the expected star values.
        val ratings = listOf(R.id.wdwoj_goqknj, R.id.shvkgb_vvzsr, R.id.rciryai_wwown_ekftyy, R.id.mamdx_drjqeg_jqtnpw,
            R.id.ttsc_uytrfj_hehln, R.id.zehhql_efgcopg, R.id.khmnuyq_tasbbt, R.id.ezxnbcy_prdy)
        assertEquals(listOf(5f, 4f, 3f, 2f, 5f, 4f, 5f, 4f), ratings.map { detail.findViewById<RatingBar>(it).rating })
        assertEquals("性格温和友善，聪明忠诚，是很受欢迎的家庭犬。", text(R.id.tbsg_ypjrto))
        assertEquals("每天两餐，以优质犬粮为主，注意控制体重。", text(R.id.dohsp_rqdngtq))
        assertEquals("拉布拉多犬", text(R.id.zjfztd_zjfh_vccew))
        assertEquals("选毛色均匀、眼睛明亮、活泼亲人的幼犬。", text(R.id.hbgqab_ievfp))
    }

    @Test
    fun detailHidesTheRelativeRowWhenThereIsNone() {
        // Stores the app key directly, so MNSHDHKBDY can be launched with only a petName extra,
        // without the pets tab.
        KeyValueStore["appkey"] = "local-pet-appkey"
        for (pet in listOf("萨摩耶", "柴犬")) {
            val detail = TestSupport.launch(MNSHDHKBDY::class.java,
                Intent(TestSupport.app, MNSHDHKBDY::class.java).putExtra("petName", pet))
            waitUntil { detail.findViewById<TextView>(R.id.jvbd_hoop).text.isNotEmpty() }
            // For both named pets, the relative row gonukik_hnfs must be GONE.
            assertEquals(View.GONE, detail.findViewById<View>(R.id.gonukik_hnfs).visibility)
        }
    }
}
