/*
 * Drives the cookbook tab of MNSHDHKBDG and its AddCookbookDialog through real clicks and typed
 * text, then checks both what the tab shows and what MNSHDHKBHS has stored. Each test opens the
 * tab with cookbookTab, then uses tap, fill and row to reach the dialog's content and the rows of
 * its RecyclerViews. Every tap advances the looper clock by a second, so the next tap on the same
 * view is not swallowed. Rows and the dialog are looked up again after every step rather than
 * kept, because a tap can rebind the list or reopen the dialog.
 */
package com.xd.clear.zerodust

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.bravolio.jfjgvc.DateUtils
import com.lorrovel.xxcsdf.MNSHDHKBDG
import com.lorrovel.xxcsdf.bnvbcf.MNSHDHKBHS
import com.lorrovel.xxcsdf.bnvbcf.GoodsBean
import com.lorrovel.xxcsdf.bnvbcf.CookbookBean
import com.lorrovel.xxcsdf.bnvbcf.DeleteCookbookDialog
import com.lorrovel.xxcsdf.bnvbcf.AddCookbookDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Jobs 20 and 21: the cookbook tab of the main screen and its add/edit dialog. */
@RunWith(RobolectricTestRunner::class)
class CookbookTest {
    @get:Rule val clean = CleanState()

    /** The main screen with the cookbook tab opened by its tab view. */
    private fun cookbookTab(): View {
        val main = TestSupport.launch(MNSHDHKBDG::class.java)
        main.findViewById<View>(R.id.zvbn_ztiqir_izyhrn).performClick()
        TestSupport.idle()
        // The tab's root is taken as the parent of a view known to sit in it, so later lookups of
        // the add button, the list and the empty view stay inside this tab.
        return main.findViewById<View>(R.id.hmnx_eqvc).parent as View
    }

    /** Taps a view as the user does; the next tap on the same view comes after the 1 s double-tap guard. */
    private fun tap(v: View, id: Int) {
        v.findViewById<View>(id).performClick()
        TestSupport.idle(1000)
    }

    /** The open add/edit dialog's content. */
    private fun dialog(): View = (TestSupport.latestDialog() as AddCookbookDialog).window!!.decorView

    /** The row at [pos] of the dialog's (or tab's) list. */
    private fun row(v: View, pos: Int): View = rowView(v.findViewById(R.id.lqnhea_zvqyrhl), pos)

    /** Fills a goods row the way typing does: the field has the focus. */
    private fun fill(row: View, name: String, count: String) {
        for ((id, text) in listOf(R.id.uqxij_iyuuaj_osthj to name, R.id.einhe_uwfqw_qhcqew to count)) {
            val edit = row.findViewById<EditText>(id)
            edit.requestFocus()
            edit.setText(text)
        }
    }

    /**
     * Adds one cookbook with a single ingredient row: opens the dialog with the tab's add button,
     * types the title, fills row 0 and saves; dialog() is fetched anew at each step instead of
     * being held.
     */
    private fun addCookbook(tab: View, title: String, name: String, count: String) {
        tap(tab, R.id.fisyhdh_vedk_yzzvwtf)
        dialog().findViewById<EditText>(R.id.xuva_dhgmetd_ellqmh).setText(title)
        fill(row(dialog(), 0), name, count)
        tap(dialog(), R.id.wppbhan_eyrs_ikmz)
    }

    @Test
    fun tabListsSavedCookbooksAndToday() {
        // The cookbook is stored before the tab opens, so the tab must read saved cookbooks when
        // it is created.
        MNSHDHKBHS.insertCookbook(CookbookBean(1, "2024-05-01", "早餐", mutableListOf(GoodsBean("鸡蛋", "2"))))
        val tab = cookbookTab()
        // With one cookbook stored the empty view is gone; the add-edit-delete test checks the
        // opposite case with none.
        assertEquals(View.GONE, tab.findViewById<View>(R.id.qgotn_fmpgayl_wvxtbg).visibility)
        // The expected order is the heading, then a line with today's time, then the saved
        // cookbook's title, its stored time line, and its one ingredient's name and count.
        assertEquals(listOf("菜谱", "时间：" + DateUtils.getTodayTime(), "早餐", "时间：2024-05-01", "鸡蛋", "2"),
            TestSupport.texts(tab))

        // A tick in the tab's list is kept when the tab is opened again.
        tap(goods(tab), R.id.mxwvee_khmhq)
        // cookbookTab launches a fresh activity, so a visible tick here must come from storage,
        // which the next line confirms through isChoose.
        assertEquals(View.VISIBLE, goods(cookbookTab()).findViewById<View>(R.id.bqcvr_qxcldqu).visibility)
        assertTrue(MNSHDHKBHS.getCookbookList().single().goods!!.single().isChoose)
    }

    /** The first ingredient row of the tab's first cookbook. */
    private fun goods(tab: View) = rowView(row(tab, 0).findViewById(R.id.tymuye_yybvg), 0)

    /**
     * Typing into a newly added row must change only that row. Row 0 is ticked and a second row
     * added before typing, and the saved goods must keep row 0 ticked with its own text while row
     * 1 stays unticked.
     */
    @Test
    fun typingAfterATickAndAnAddedRowChangesOnlyTheNewRow() {
        val tab = cookbookTab()
        tap(tab, R.id.fisyhdh_vedk_yzzvwtf)
        dialog().findViewById<EditText>(R.id.xuva_dhgmetd_ellqmh).setText("晚饭")
        fill(row(dialog(), 0), "土豆", "3个")
        tap(row(dialog(), 0), R.id.mxwvee_khmhq)
        // Inside the dialog the add button has the same id as the tab's, and it appends an empty
        // goods row.
        tap(dialog(), R.id.fisyhdh_vedk_yzzvwtf)
        fill(row(dialog(), 1), "洋葱", "1个")
        tap(dialog(), R.id.wppbhan_eyrs_ikmz)
        assertEquals(listOf("土豆3个true", "洋葱1个false"),
            MNSHDHKBHS.getCookbookList().single().goods!!.map { it.name + it.count + it.isChoose })
    }

    /**
     * Walks one cookbook through its whole life: add, edit with added, ticked and removed rows,
     * save, then delete it through the confirmation dialog.
     */
    @Test
    fun addEditToggleDeleteRowAndDeleteCookbook() {
        val tab = cookbookTab()
        assertEquals(View.VISIBLE, tab.findViewById<View>(R.id.qgotn_fmpgayl_wvxtbg).visibility)
        // The title carries spaces on both sides, and the tab later shows it trimmed.
        addCookbook(tab, " 午餐 ", "米饭", "1")
        // A successful save closes the dialog.
        assertEquals(null, TestSupport.latestDialog())
        // drop(2) skips the heading and today's time line.
        assertEquals(listOf("午餐", "时间：" + DateUtils.getTodayTime(), "米饭", "1"), TestSupport.texts(tab).drop(2))

        // The row's edit button reopens the same dialog, filled with the stored title.
        tap(row(tab, 0), R.id.qwryg_wchzgq)
        assertEquals("午餐", dialog().findViewById<EditText>(R.id.xuva_dhgmetd_ellqmh).text.toString())
        tap(dialog(), R.id.fisyhdh_vedk_yzzvwtf)
        fill(row(dialog(), 1), "青菜", "3")
        tap(row(dialog(), 0), R.id.mxwvee_khmhq)
        assertEquals(View.VISIBLE, row(dialog(), 0).findViewById<View>(R.id.bqcvr_qxcldqu).visibility)
        // An empty third row is added and deleted again before saving, so a row removed this way
        // must not block the save.
        tap(dialog(), R.id.fisyhdh_vedk_yzzvwtf)
        tap(row(dialog(), 2), R.id.tlcds_lkpye)
        tap(dialog(), R.id.wppbhan_eyrs_ikmz)
        val saved = MNSHDHKBHS.getCookbookList().single()
        assertEquals(listOf("米饭1true", "青菜3false"), saved.goods!!.map { it.name + it.count + it.isChoose })
        // Editing updates the stored cookbook under its id 1 instead of adding a new one, which is
        // also why single() holds.
        assertEquals(1, saved.id)

        // Deleting a cookbook first shows DeleteCookbookDialog, and nothing is removed until its
        // confirm button is tapped.
        tap(row(tab, 0), R.id.tlcds_lkpye)
        val confirm = TestSupport.latestDialog() as DeleteCookbookDialog
        tap(confirm.window!!.decorView, R.id.vwtfyep_wznkkk_zsiibz)
        assertTrue(MNSHDHKBHS.getCookbookList().isEmpty())
        assertEquals(View.VISIBLE, tab.findViewById<View>(R.id.qgotn_fmpgayl_wvxtbg).visibility)
        // With no cookbooks left, the empty view shows and the list is hidden.
        assertEquals(View.GONE, tab.findViewById<View>(R.id.lqnhea_zvqyrhl).visibility)
    }

    /**
     * Saving is refused when the title is blank, including whitespace only, when any row lacks a
     * name or a count, and when every row has been deleted. Each refusal shows a toast and stores
     * nothing.
     */
    @Test
    fun saveNeedsTitleAndEveryRowComplete() {
        val tab = cookbookTab()
        tap(tab, R.id.fisyhdh_vedk_yzzvwtf)
        fill(row(dialog(), 0), "米饭", "1")
        dialog().findViewById<EditText>(R.id.xuva_dhgmetd_ellqmh).setText("  ")
        tap(dialog(), R.id.wppbhan_eyrs_ikmz)
        assertEquals("请输入标题", TestSupport.latestToast())
        dialog().findViewById<EditText>(R.id.xuva_dhgmetd_ellqmh).setText("晚餐")
        tap(dialog(), R.id.fisyhdh_vedk_yzzvwtf)
        fill(row(dialog(), 1), "青菜", "")
        tap(dialog(), R.id.wppbhan_eyrs_ikmz)
        assertEquals("请完整输入内容", TestSupport.latestToast())
        tap(row(dialog(), 1), R.id.tlcds_lkpye)
        tap(row(dialog(), 0), R.id.tlcds_lkpye)
        // The toast is cleared first, so the next assertion proves a new toast for the case with
        // no rows and does not just see the one left from the empty count.
        ShadowToast.reset()
        tap(dialog(), R.id.wppbhan_eyrs_ikmz)
        assertEquals("请完整输入内容", TestSupport.latestToast())
        assertTrue(MNSHDHKBHS.getCookbookList().isEmpty())
    }

    /**
     * Editing and resaving an existing cookbook must not make the next new cookbook reuse an id:
     * three adds around one edit must give ids 1, 2 and 3. sorted() is used because the stored
     * order is not what is being tested.
     */
    @Test
    fun editingAnOlderCookbookKeepsNewIdsUnique() {
        val tab = cookbookTab()
        addCookbook(tab, "早餐", "鸡蛋", "2")
        addCookbook(tab, "午餐", "米饭", "1")
        tap(row(tab, 0), R.id.qwryg_wchzgq)
        tap(dialog(), R.id.wppbhan_eyrs_ikmz)
        addCookbook(tab, "晚餐", "面条", "1")
        assertEquals(listOf("1早餐", "2午餐", "3晚餐"),
            MNSHDHKBHS.getCookbookList().map { "${it.id}${it.title}" }.sorted())
    }
}

/** Idles the main looper until [done], for up to [tries] times 10 ms: for work on real threads (servers, Glide, GlobalScope). */
internal fun waitUntil(tries: Int = 500, done: () -> Boolean) {
    // Each try idles the looper before checking done(), so with the default 500 tries the wait
    // lasts about 5 s of real time. On timeout it just returns and leaves the failure to the
    // caller's assertion.
    repeat(tries) {
        TestSupport.idle()
        if (done()) return
        Thread.sleep(10)
    }
}

/** The view of the row at [pos] of a list, laid out first when the list has not been yet. */
internal fun rowView(list: RecyclerView, pos: Int): View {
    TestSupport.idle()
    // A RecyclerView that has never been laid out binds no rows, so it is measured at an exact
    // width of 1080 px with an unspecified height (spec 0) and then laid out at that measured
    // height, which binds every row.
    if (list.findViewHolderForAdapterPosition(pos) == null) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        list.layout(0, 0, 1080, list.measuredHeight)
    }
    // The !! fails the test when pos is still unbound, for example when it lies past the last
    // item.
    return list.findViewHolderForAdapterPosition(pos)!!.itemView
}
