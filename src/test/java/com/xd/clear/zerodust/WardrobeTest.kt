/*
 * Drives the wardrobe tab of MNSHDHKBDG, the photo picker MNSHDHKBEA and the save screen
 * MNSHDHKBDZ through Robolectric, seeding WardrobeStore directly and checking both the store and
 * the adapters' data. In tab tests openWardrobeTab must run first: it sets up the lazily built
 * main screen, clicks into the tab and keeps the WardrobeFragment's view that left, grid and shown
 * read from. Records are seeded before the tab opens so its first load sees them. Photo tests
 * serve their own media rows through a provider registered under the media authority, and screens
 * are chained with TestSupport.follow.
 */
package com.xd.clear.zerodust

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gjnmhk.eedsac.permissionCamera
import com.gjnmhk.eedsac.permissionExternal
import com.lorrovel.xxcsdf.MNSHDHKBDG
import com.lorrovel.xxcsdf.wtetss.MNSHDHKBDZ
import com.lorrovel.xxcsdf.wtetss.MNSHDHKBEA
import com.lorrovel.xxcsdf.wtetss.WardrobeStore
import com.lorrovel.xxcsdf.wtetss.WardrobeLeftAdapter
import com.lorrovel.xxcsdf.wtetss.WardrobeInfo
import com.lorrovel.xxcsdf.wtetss.WardrobeEnterDialog
import com.lorrovel.xxcsdf.wtetss.WardrobeRightAdapter
import com.lorrovel.xxcsdf.wtetss.DeleteWardrobeDialog
import com.lorrovel.xxcsdf.wtetss.WardrobeFragment
import com.lorrovel.xxcsdf.wtetss.ChoosePicAdapter
import com.privinia.jkkhgf.MNSHDHKBFP
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver
import java.io.File

/** Jobs 24 and 25: the wardrobe tab (groups, categories, grid, delete) and adding clothes from the photo picker. */
@RunWith(RobolectricTestRunner::class)
class WardrobeTest {
    @get:Rule val clean = CleanState()

    /**
     * Only a controller until openWardrobeTab calls setup; tests that never use it never create
     * the main screen.
     */
    private val main by lazy { Robolectric.buildActivity(MNSHDHKBDG::class.java) }
    private lateinit var tab: View

    private fun openWardrobeTab() {
        main.setup()
        TestSupport.idle()
        main.get().findViewById<View>(R.id.xjpkah_oxnn_vmma).performClick()
        TestSupport.idle()
        // single() fails the test unless exactly one WardrobeFragment is attached after the tab
        // click.
        tab = main.get().supportFragmentManager.fragments.filterIsInstance<WardrobeFragment>().single().requireView()
    }

    private fun tap(v: View, id: Int = View.NO_ID) {
        (if (id == View.NO_ID) v else v.findViewById(id)).performClick()
        // Moving the clock a full second also runs work the click posted with a delay of up to
        // that long.
        TestSupport.idle(1000)
    }

    private fun icon(group: Int, cat: Int, id: Int) = "file:///w/$group-$cat-$id.png"

    /**
     * One record per call, which stored finds by id == cat and parentId == group; its items are
     * numbered 0 until count, each carrying the same group and category.
     */
    private fun store(group: Int, cat: Int, count: Int) = WardrobeStore.insertWardrobe(WardrobeInfo(cat, "", "", group,
        ArrayList((0 until count).map { WardrobeInfo(it, "", icon(group, cat, it), group, cat) })))

    /**
     * single() fails when saving made no record, or a second one, for that group and category.
     */
    private fun stored(group: Int, cat: Int) =
        WardrobeStore.getWardrobeList().single { it.parentId == group && it.id == cat }.wardrobes.map { it.icon }

    private val left get() = tab.findViewById<RecyclerView>(R.id.lkufodf_moxadfd_mvnhiw)
    private val categories get() = (left.adapter as WardrobeLeftAdapter).data.map { it.name }
    private val grid get() = tab.findViewById<android.view.ViewGroup>(R.id.kbanooe_otdfkt).getChildAt(0) as RecyclerView
    private val shown get() = (grid.adapter as WardrobeRightAdapter).data.map { it.icon }

    private fun deleteShown(pos: Int) {
        rowView(grid, pos).performLongClick()
        TestSupport.idle()
        tap((TestSupport.latestDialog() as DeleteWardrobeDialog).window!!.decorView, R.id.vwtfyep_wznkkk_zsiibz)
    }

    /**
     * Every cursor the provider hands out is kept, so a test can check that the picker closed all
     * of them.
     */
    private val cursors = mutableListOf<MatrixCursor>()

    /** Photos in the media store: a row per path, served as MediaStore.Images does. */
    private fun mediaStore(vararg names: String): List<String> {
        val dir = File(TestSupport.app.cacheDir, "DCIM").apply { mkdirs() }
        // Names starting with gone get a path but no file, so the store lists a photo that is
        // missing from disk.
        val paths = names.map { File(dir, it).apply { if (!it.startsWith("gone")) writeBytes(byteArrayOf(1)) }.path }
        ShadowContentResolver.registerProviderInternal("media", object : ContentProvider() {
            override fun onCreate() = true
            // Projection, selection and sort order are ignored: every query gets a fresh cursor
            // with all paths in the order given.
            override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?) =
                MatrixCursor(arrayOf(MediaStore.Images.Media.DATA)).apply { paths.forEach { addRow(arrayOf(it)) }; cursors += this }
            override fun getType(uri: Uri): String? = null
            override fun insert(uri: Uri, values: ContentValues?): Uri? = null
            override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
            override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
        })
        shadowOf(TestSupport.app).grantPermissions(*permissionExternal)
        return paths
    }

    private fun pick(picker: MNSHDHKBEA, vararg positions: Int) {
        val photos = picker.findViewById<RecyclerView>(R.id.dybpxng_upgqn_jlxzh)
        // Row 0 of the photo list is the camera cell, so photo positions start at 1.
        for (pos in positions) rowView(photos, pos).findViewById<View>(R.id.rbci_lpchw_khpl).performClick()
    }

    @Test
    fun groupsCategoriesGridAndDeleteAfterConfirming() {
        store(0, 0, 2)
        store(0, 1, 1)
        store(1, 0, 1)
        store(1, 1, 1)
        openWardrobeTab()
        // Group 0 lists its categories after the "全部" row, which starts selected and shows every
        // item of the group.
        assertEquals(listOf("全部", "短袖", "长袖", "卫衣", "毛衣", "秋衣", "其他"), categories)
        assertEquals(listOf(icon(0, 0, 0), icon(0, 0, 1), icon(0, 1, 0)), shown)
        // Row i stands for category i - 1: row 2 shows only the item seeded under category 1.
        tap(rowView(left, 2))
        assertEquals(listOf(icon(0, 1, 0)), shown)
        tap(tab, R.id.oexdr_qivvu_nopkb)
        assertEquals(listOf("全部", "短下装", "长裤", "长裙", "棉裤", "其他"), categories)
        // Another group starts at its "全部" row: all of its categories, and its third row can be picked
        assertEquals(listOf(icon(1, 0, 0), icon(1, 1, 0)), shown)
        tap(rowView(left, 2))
        assertEquals(listOf(icon(1, 1, 0)), shown)
        // The other four group buttons give 5, 4, 6 and 6 rows, each counting its "全部" row.
        val sizes = listOf(R.id.fcho_ogxec, R.id.iewlgr_xnlyqyr, R.id.pvol_bdaumht_nrcs, R.id.jmdfra_lxngra)
            .map { tap(tab, it); categories.size }
        assertEquals(listOf(5, 4, 6, 6), sizes)
        // Back in group 0, the "全部" row shows 0-0-0, 0-0-1 and 0-1-0; deleting the second cell
        // removes 0-0-1 from category 0 only.
        tap(tab, R.id.crbfyh_zbpcdaq_dspenmf)
        tap(rowView(left, 0))
        deleteShown(1)
        assertEquals(listOf(icon(0, 0, 0)), stored(0, 0))
        assertEquals(listOf(icon(0, 0, 0), icon(0, 1, 0)), shown.sorted())
        assertNull(TestSupport.latestDialog())
    }

    @Test
    fun deletingInOneCategoryLeavesTheOtherCategoriesOfTheGroup() {
        store(0, 0, 2)
        store(0, 1, 1)
        openWardrobeTab()
        // Position 0 of the "全部" grid is 0-0-0; its category keeps 0-0-1 and category 1 is
        // untouched.
        deleteShown(0)
        assertEquals(listOf(icon(0, 0, 1)), stored(0, 0))
        assertEquals(listOf(icon(0, 1, 0)), stored(0, 1))
    }

    @Test
    fun importPickSaveInACategoryAndTheTabShowsThem() {
        val paths = mediaStore("a.jpg", "b.PNG", "c.gif", "d.jpeg", "e.bmp", "gone.jpg")
        openWardrobeTab()
        tap(tab, R.id.krajqvc_zaqd_yoxs)
        tap((TestSupport.latestDialog() as WardrobeEnterDialog).window!!.decorView, R.id.nrlqe_bsyxo)
        val picker = TestSupport.follow(main.get()) as MNSHDHKBEA
        val photos = picker.findViewById<RecyclerView>(R.id.dybpxng_upgqn_jlxzh).adapter as ChoosePicAdapter
        // Traced from the rows a, b, c, d, e and gone: the picker drops the missing file and the
        // gif, keeps the upper-case b.PNG, lists the rest last row first and puts the camera cell
        // "" ahead.
        assertEquals(listOf("", paths[4], paths[3], paths[1], paths[0]), photos.data.map { it.url })
        // Positions 1 and 3 are e.bmp and b.PNG, so the counter reads 2.
        pick(picker, 1, 3)
        assertEquals("2", picker.findViewById<TextView>(R.id.ybchqo_cnzhbv_imsw).text)
        tap(picker.window.decorView, R.id.atqjpp_ckrzc)
        // The save screen is not started at once, so the test waits for it; peeking leaves the
        // intent in place for follow to take.
        waitUntil { shadowOf(picker).peekNextStartedActivity() != null }
        val save = TestSupport.follow(picker) as MNSHDHKBDZ
        assertEquals("2", save.findViewById<TextView>(R.id.ouhc_jnczxr_tdaof).text)
        // Row 2 of the save screen's category list files the photos under category 1 of group 0,
        // as stored(0, 1) shows below, in pick order.
        tap(rowView(save.findViewById(R.id.fcsftqf_otzdm_nlqrkhh), 2))
        assertTrue(save.findViewById<View>(R.id.tbymo_usifz).isEnabled)
        tap(save.window.decorView, R.id.tbymo_usifz)
        assertTrue(save.isFinishing)
        assertEquals(listOf(paths[4], paths[1]), stored(0, 1))
        main.pause().resume()
        TestSupport.idle()
        assertEquals(listOf(paths[4], paths[1]), shown)
    }

    /** Plays the camera app's part for the capture that [from] asked for: when [taken], a photo where EXTRA_OUTPUT points. */
    private fun camera(from: Activity, taken: Boolean): String {
        // Consumes the capture intent, so follow later gets the save screen started once the
        // result arrives.
        val ask = TestSupport.startedFrom(from)!!
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, ask.action)
        val uri = ask.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        assertEquals("com.xd.clear.zerodust.fileprovider", uri.authority)
        // The photo is written where the FileProvider URI is taken to point: its last path segment
        // inside the app's external Pictures folder.
        val photo = File(TestSupport.app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), uri.lastPathSegment!!)
        if (taken) photo.writeBytes(byteArrayOf(1))
        // Delivers the result to the asking screen's onActivityResult; a cancelled capture leaves
        // no file behind.
        shadowOf(from).receiveResult(ask, if (taken) Activity.RESULT_OK else Activity.RESULT_CANCELED, null)
        TestSupport.idle()
        return photo.path
    }

    private fun saveInSecondCategory(from: Activity) {
        val save = TestSupport.follow(from) as MNSHDHKBDZ
        tap(rowView(save.findViewById(R.id.fcsftqf_otzdm_nlqrkhh), 2))
        tap(save.window.decorView, R.id.tbymo_usifz)
    }

    @Test
    fun captureFromTheTabAndThePickersCameraCellSavesThePhoto() {
        shadowOf(TestSupport.app).grantPermissions(*permissionCamera)
        mediaStore()
        openWardrobeTab()
        tap(tab, R.id.krajqvc_zaqd_yoxs)
        tap((TestSupport.latestDialog() as WardrobeEnterDialog).window!!.decorView, R.id.dwfpa_kzhye)
        val photo = camera(main.get(), true)
        saveInSecondCategory(main.get())
        main.pause().resume()
        TestSupport.idle()
        assertEquals(listOf(photo), shown)

        val picker = TestSupport.launch(MNSHDHKBEA::class.java)
        tap(rowView(picker.findViewById(R.id.dybpxng_upgqn_jlxzh), 0), R.id.ezfvqt_mtknams_dilsy)
        val photo2 = camera(picker, true)
        // The picker closes itself once the photo is taken, yet the save screen it started is
        // still followed.
        assertTrue(picker.isFinishing)
        saveInSecondCategory(picker)
        assertEquals(listOf(photo, photo2), stored(0, 1))

        tap(tab, R.id.krajqvc_zaqd_yoxs)
        tap((TestSupport.latestDialog() as WardrobeEnterDialog).window!!.decorView, R.id.dwfpa_kzhye)
        camera(main.get(), false)
        assertNull(shadowOf(main.get()).peekNextStartedActivity())
    }

    @Test
    fun cameraRefusedIsExplainedAndOpensTheAppsDetails() {
        openWardrobeTab()
        tap(tab, R.id.krajqvc_zaqd_yoxs)
        tap((TestSupport.latestDialog() as WardrobeEnterDialog).window!!.decorView, R.id.dwfpa_kzhye)
        // Without the camera permission a MNSHDHKBFP dialog comes first; its button leads to the
        // system request, answered here as denied.
        tap((TestSupport.latestDialog() as MNSHDHKBFP).window!!.decorView, R.id.wpel_rdjt_czshkc)
        val ask = shadowOf(main.get()).lastRequestedPermission
        main.get().onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        TestSupport.idle()
        assertTrue(TestSupport.texts(TestSupport.latestDialog()!!.window!!.decorView).contains("无法使用相机"))
        tap(TestSupport.latestDialog()!!.window!!.decorView, R.id.xzrqh_wveetm)
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, TestSupport.startedFrom(main.get())!!.action)
    }

    @Test
    fun savedClothesTakeIdsUnusedInTheirCategory() {
        WardrobeStore.insertWardrobe(WardrobeInfo(1, "", "", 0, ArrayList(listOf(1, 2).map { WardrobeInfo(it, "", icon(0, 1, it), 0, 1) })))
        val save = TestSupport.launch(MNSHDHKBDZ::class.java, Intent().putStringArrayListExtra("imageUriList", arrayListOf("x.jpg")))
        tap(rowView(save.findViewById(R.id.fcsftqf_otzdm_nlqrkhh), 2))
        tap(save.window.decorView, R.id.tbymo_usifz)
        // With ids 1 and 2 taken, the new item gets 3.
        assertEquals(listOf(1, 2, 3), WardrobeStore.getWardrobeList().single { it.parentId == 0 && it.id == 1 }.wardrobes.map { it.id })
    }

    @Test
    fun returningToThePickerKeepsItsPicksTickedAndAGonePickCanBeDropped() {
        val paths = mediaStore("a.jpg", "b.jpg")
        val picker = Robolectric.buildActivity(MNSHDHKBEA::class.java).setup()
        pick(picker.get(), 1, 2)
        // b.jpg, row 1 before, is deleted while the picker is away; restarting makes it query the
        // store again, after which row 1 is a.jpg.
        File(paths[1]).delete()
        picker.pause().stop().restart().start().resume()
        TestSupport.idle()
        assertEquals(listOf("", paths[0]), (picker.get().findViewById<RecyclerView>(R.id.dybpxng_upgqn_jlxzh).adapter as ChoosePicAdapter).data.map { it.url })
        pick(picker.get(), 1)
        val count = picker.get().findViewById<TextView>(R.id.ybchqo_cnzhbv_imsw)
        assertEquals("1", count.text)
        tap(rowView(picker.get().findViewById(R.id.wuzff_clmjx), 0), R.id.kqxbe_tmuvo)
        assertEquals("0", count.text)
        // Two queries over this lifecycle, and the picker closed each cursor.
        assertEquals(2, cursors.size)
        assertTrue(cursors.all { it.isClosed })
    }

    @Test
    fun pickerRefusesMoreThan50Photos() {
        mediaStore(*Array(51) { "p$it.jpg" })
        val picker = TestSupport.launch(MNSHDHKBEA::class.java)
        pick(picker, *IntArray(51) { it + 1 })
        tap(picker.window.decorView, R.id.atqjpp_ckrzc)
        assertEquals("图片不能超过50张", TestSupport.latestToast())
        assertNull(shadowOf(picker).peekNextStartedActivity())
    }

    @Test
    fun categoryTakesAtMost50() {
        // 48 stored plus 3 new would make 51: the whole batch is refused though two would fit, and
        // the screen stays open.
        store(0, 1, 48)
        val save = TestSupport.launch(MNSHDHKBDZ::class.java, Intent()
            .putStringArrayListExtra("imageUriList", arrayListOf("x1.jpg", "x2.jpg", "x3.jpg")))
        tap(rowView(save.findViewById(R.id.fcsftqf_otzdm_nlqrkhh), 2))
        tap(save.window.decorView, R.id.tbymo_usifz)
        assertEquals("每个分类最多可添加50件衣服", TestSupport.latestToast())
        assertEquals(48, stored(0, 1).size)
        assertFalse(save.isFinishing)
    }
}
