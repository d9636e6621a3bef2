package com.cvbfg.eewsqa

import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import java.io.File

/**
 *  描述：文件扫描与删除
 */
class FileManager private constructor(private val context: Context) {

    /** TYPE_APK: the .apk files on external storage, with the label and icon each one holds. */
    fun getFilesByType(type: Int): MutableList<ApkBean> {
        val list = mutableListOf<ApkBean>()
        if (type != FileUtils.TYPE_APK) return list
        val pm = context.packageManager
        Environment.getExternalStorageDirectory().walkTopDown()
            .filter { it.isFile && it.name.endsWith(".apk", true) }
            .forEach { file ->
                val info = pm.getPackageArchiveInfo(file.path, 0)?.applicationInfo
                info?.sourceDir = file.path
                info?.publicSourceDir = file.path
                list.add(
                    ApkBean(info?.loadLabel(pm)?.toString() ?: file.name, file.path, file.length(), info?.loadIcon(pm))
                )
            }
        return list
    }

    /** Videos of the media store (mode_type 2). */
    val videos: List<MediaBean>
        get() = query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 2)

    /** Photos of the media store (mode_type 1). */
    val photos: List<MediaBean>
        get() = query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1)

    @Suppress("DEPRECATION")
    private fun query(uri: Uri, modeType: Int): List<MediaBean> {
        val list = mutableListOf<MediaBean>()
        val projection = arrayOf(MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.SIZE)
        context.contentResolver.query(uri, projection, null, null, null)?.use { cursor ->
            while (cursor.moveToNext()) {
                val path = cursor.getString(0) ?: continue
                list.add(MediaBean(path, cursor.getLong(1), modeType))
            }
        }
        return list
    }

    /** Deletes the file; true when it went. */
    fun deleteApk(item: ApkBean): Boolean = File(item.path).delete()

    /** Deletes the file and, when it went, its media store row; true when it went. */
    @Suppress("DEPRECATION")
    fun deleteVideoPhoto(item: MediaBean): Boolean {
        if (!File(item.path).delete()) return false
        val uri = if (item.mode_type == 2) MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        context.contentResolver.delete(uri, MediaStore.MediaColumns.DATA + "=?", arrayOf(item.path))
        return true
    }

    companion object {
        fun getInstance(context: Context): FileManager = FileManager(context.applicationContext)
    }
}
