/*
 * Robolectric tests that open the photo, short-video and APK clean screens from the home tab and
 * drive them row by row. The nested Media provider is registered under the "media" authority in
 * setUp. It answers queries with the top-level .jpg or .mp4 files of external storage as (path,
 * length) rows sorted by name. Its delete removes nothing, so files vanish only if the screen
 * deletes them itself. Each test writes sized files with file(), reaches a screen with open(row),
 * taps rows, and confirms a delete dialog. It then checks the files on disk, the row count and the
 * picked counter.
 */
package com.xd.clear.zerodust

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorrovel.xxcsdf.MNSHDHKBDG
import com.lorrovel.xxcsdf.fhghhg.MNSHDHKBDV
import com.lorrovel.xxcsdf.fhghhg.MNSHDHKBDW
import com.privinia.jkkhgf.MNSHDHKBFC
import com.privinia.jkkhgf.DeleteSuccessDialog
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowContentResolver
import java.io.File

/** Photo, short-video and APK clean from the home tab (jobs 8, 9). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class MediaCleanTest {
    @get:Rule val clean = CleanState()

    /** The media store: the .jpg files of external storage as images, the .mp4 ones as videos. */
    class Media : ContentProvider() {
        override fun onCreate() = true
        // Builds a MatrixCursor with the caller's projection and adds two values per file, path
        // then length, so the projection must name exactly two columns in that order or addRow
        // throws. A second path segment of "video" selects .mp4 files; any other segment selects
        // .jpg.
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
            MatrixCursor(p).apply {
                val ext = if (uri.pathSegments[1] == "video") "mp4" else "jpg"
                // Only files directly in the storage directory are listed; sorting by name gives
                // p10..p20 in numeric order because every number there has two digits.
                dir().listFiles()!!.filter { it.extension == ext }.sortedBy { it.name }
                    .forEach { addRow(arrayOf<Any>(it.path, it.length())) }
            }
        // Always reports one removed row whatever the selection, without touching any file.
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 1
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, v: ContentValues?): Uri? = null
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    companion object {
        /**
         * Creates the external storage directory on every call, so listFiles() in query and the
         * writes in file() never meet a missing directory.
         */
        fun dir(): File = Environment.getExternalStorageDirectory().apply { mkdirs() }
    }

    /**
     * Writes size zero bytes, so length() equals size; for example, 2048 bytes is later shown as
     * "2.00KB".
     */
    private fun file(name: String, size: Int) = File(dir(), name).apply { writeBytes(ByteArray(size)) }

    @Before
    fun setUp() {
        // Runs work scheduled on Rx's io scheduler at once on the calling thread, so media scans
        // finish before the test idles and reads the list.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        // MediaStore URIs use the "media" authority, so the screens' resolver queries reach the
        // Media provider above.
        ShadowContentResolver.registerProviderInternal("media", Media())
    }

    /**
     * Launches MNSHDHKBDG, clicks the given home row, takes the activity that click started and
     * lets its pending work run before returning it.
     */
    private fun open(row: Int): Activity {
        val main = TestSupport.launch(MNSHDHKBDG::class.java)
        main.findViewById<View>(row).performClick()
        return TestSupport.follow(main).also { TestSupport.idle(100) }
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun Activity.list() = findViewById<RecyclerView>(R.id.roau_opxlg_wnog)

    /**
     * findViewHolderForAdapterPosition returns null for rows not laid out; the tall w360dp-h1600dp
     * screen set in Config keeps all rows used here on screen.
     */
    private fun Activity.item(i: Int): View = list().findViewHolderForAdapterPosition(i)!!.itemView

    private fun tap(v: View) {
        v.performClick()
        TestSupport.idle(100)
    }

    /**
     * Fails with ClassCastException unless the newest dialog is MNSHDHKBFC, checks that its
     * message is among the dialog's texts, then taps its confirm button.
     */
    private fun confirmDelete(text: String) {
        val dialog = TestSupport.latestDialog() as MNSHDHKBFC
        assertTrue(TestSupport.texts(dialog.window!!.decorView).contains(text))
        tap(dialog.findViewById(R.id.vwtfyep_wznkkk_zsiibz))
    }

    /** The pick mark shows the check mark's picture for its state. */
    private fun assertMarked(row: View, picked: Boolean) {
        val mark = row.findViewById<ImageView>(R.id.tmxgcsc_yjbmsv)
        // Both the selected flag and the picture must follow the pick state; .current takes the
        // drawable now shown when the mark's drawable switches by state.
        assertEquals(picked, mark.isSelected)
        assertEquals(if (picked) R.mipmap.xrfvbsb_sdqc else R.mipmap.mjdei_ccge, shadowOf(mark.drawable.current).createdFromResId)
    }

    // ---- job 8
    @Test
    fun photoCleanPicksUpToTenAndDeletesThem() {
        // Eleven 2048-byte photos, p10 to p20, one more than the ten-file pick limit; the video
        // must stay out of the photo list.
        val photos = (10..20).map { file("p$it.jpg", 2048) }
        val video = file("v.mp4", 4096)
        val screen = open(R.id.twbfm_hbuldk)
        assertEquals("图片专清", screen.text(R.id.bilmykj_klxmo))
        assertEquals(11, screen.list().adapter!!.itemCount)
        // The eleventh tap, on p20, is refused with the limit toast, so the counter stops at ten.
        for (i in 0..10) tap(screen.item(i))
        assertEquals("一次最多删除10个文件", TestSupport.latestToast())
        assertEquals("已选择10个", screen.text(R.id.vnmx_cmtp_sysmfc))
        assertTrue(TestSupport.texts(screen.item(0)).contains("2.00KB"))
        assertMarked(screen.item(0), true)
        tap(screen.findViewById(R.id.tymo_npgqa))
        confirmDelete("您勾选了10个文件，是否确认删除？")
        // p10 was picked and deleted; p20, the refused pick, survives as the only photo and the
        // only remaining row.
        assertEquals(listOf(false, true), listOf(photos[0].exists(), photos[10].exists()))
        assertEquals(1, photos.count { it.exists() })
        assertTrue(video.exists())
        assertEquals(1, screen.list().adapter!!.itemCount)
        assertEquals("已选择0个", screen.text(R.id.vnmx_cmtp_sysmfc))
        // After a delete the counter returns to zero and a DeleteSuccessDialog is the newest
        // dialog.
        assertTrue(TestSupport.latestDialog() is DeleteSuccessDialog)
    }

    @Test
    fun shortVideoCleanListsVideosOnlyAndEmptyShowsNone() {
        // One file of each kind, so a count of one proves the video screen ignores the .jpg.
        file("a.jpg", 10)
        file("b.mp4", 10)
        val videos = open(R.id.yqbnul_fveiwj_vrru)
        assertEquals("短视频专清", videos.text(R.id.bilmykj_klxmo))
        assertEquals(1, videos.list().adapter!!.itemCount)
        tap(videos.item(0))
        // A second tap on the same row unpicks it, bringing the counter back to zero.
        tap(videos.item(0))
        assertEquals("已选择0个", videos.text(R.id.vnmx_cmtp_sysmfc))
        // With the only .mp4 removed, the reopened video screen gets an empty cursor and shows the
        // "no files" text instead of rows.
        File(dir(), "b.mp4").delete()
        val none = open(R.id.yqbnul_fveiwj_vrru)
        assertTrue(TestSupport.texts(none.list()).contains("暂无文件"))
    }

    @Test
    fun mediaCleanWithoutTypeListsBoth() {
        file("a.jpg", 10)
        file("b.mp4", 10)
        // MNSHDHKBDW is launched directly rather than from a home row, and both the .jpg and the
        // .mp4 appear.
        val both = TestSupport.launch(MNSHDHKBDW::class.java).also { TestSupport.idle() }
        assertEquals("视频、图片专清", both.text(R.id.bilmykj_klxmo))
        assertEquals(2, both.list().adapter!!.itemCount)
    }

    // ---- job 9
    @Test
    fun apkCleanListsPicksAndDeletes() {
        // One .apk at the top level and one in a Download subfolder are both expected as rows,
        // while notes.txt, which is not an .apk, is not.
        val app = file("game.apk", 1024)
        File(dir(), "Download").mkdirs()
        val other = file("Download/other.apk", 3072)
        file("notes.txt", 10)
        // Only game.apk gets archive info, so its row shows the label "Demo Game"; other.apk has
        // none and its row shows the file name.
        shadowOf(TestSupport.app.packageManager).setPackageArchiveInfo(app.path, PackageInfo().apply {
            packageName = "demo.game"
            applicationInfo = ApplicationInfo().apply { packageName = "demo.game"; nonLocalizedLabel = "Demo Game" }
        })
        val screen = open(R.id.uwahbti_zqxp_xcee)
        assertEquals(MNSHDHKBDV::class.java, screen.javaClass)
        assertEquals("已选：0/2", screen.text(R.id.vnmx_cmtp_sysmfc))
        // Row order is not fixed by this test, so rows are found by their texts with indexOf.
        val rows = (0..1).map { TestSupport.texts(screen.item(it)) }
        assertTrue(rows.contains(listOf("Demo Game", "1.00KB")))
        assertTrue(rows.contains(listOf("other.apk", "3.00KB")))
        assertNotNull(screen.item(0).findViewById<ImageView>(R.id.wpiww_wvzi).drawable)
        tap(screen.item(rows.indexOf(listOf("other.apk", "3.00KB"))))
        assertEquals("已选：1/2", screen.text(R.id.vnmx_cmtp_sysmfc))
        assertMarked(screen.item(rows.indexOf(listOf("other.apk", "3.00KB"))), true)
        assertMarked(screen.item(rows.indexOf(listOf("Demo Game", "1.00KB"))), false)
        // The clean button shows the picked size: other.apk alone is 3072 bytes, that is 3.00KB.
        assertEquals("清理3.00KB", screen.text(R.id.tymo_npgqa))
        tap(screen.findViewById(R.id.zuxxeh_gjbph))
        assertEquals("已选：2/2", screen.text(R.id.vnmx_cmtp_sysmfc))
        // After select-all the total is 1024 + 3072 = 4096 bytes, shown as 4.00KB.
        assertEquals("清理4.00KB", screen.text(R.id.gkos_arddl))
        tap(screen.findViewById(R.id.tymo_npgqa))
        tap(TestSupport.latestDialog()!!.findViewById(R.id.mulpch_sjwvd)) // cancel keeps them
        assertTrue(app.exists() && other.exists())
        TestSupport.idle(1000)
        tap(screen.findViewById(R.id.tymo_npgqa))
        confirmDelete("您勾选了2个文件，是否确认删除？")
        // Confirming deletes both archives; a success toast follows, and the emptied list shows
        // 0/0 and its empty text.
        assertFalse(app.exists() || other.exists())
        assertEquals("清理成功", TestSupport.latestToast())
        assertEquals("已选：0/0", screen.text(R.id.vnmx_cmtp_sysmfc))
        assertTrue(TestSupport.texts(screen.list()).contains("暂无安装包"))
    }
}
