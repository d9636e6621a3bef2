/*
 * Binds each ApkBean to a list row: an icon, the name, the size text from
 * FileUtils.formetFileSize, and a background whose selected state follows item.isSelect. When the
 * item carries no drawable, convert asks getApkIcon, which parses the archive at item.path with
 * PackageManager and loads the icon from it.
 */
package com.prinefen.bnghfh

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cvbfg.eewsqa.FileUtils
import com.cvbfg.eewsqa.ApkBean
import com.xd.clear.zerodust.R

class ApkAdapter(context: Context) :
    BaseQuickAdapter<ApkBean, BaseViewHolder>(R.layout.ardxpla_swksfc) {
    override fun convert(holder: BaseViewHolder, item: ApkBean) {
        // Every branch below sets an image on img_cover, so a recycled row never keeps the icon of
        // the item it showed before.
        val img_cover = holder.getView<ImageView>(R.id.wpiww_wvzi)
        val img_bg = holder.getView<ImageView>(R.id.tmxgcsc_yjbmsv)
        // The icon is chosen in this order: the item's drawable, then the icon read from the APK
        // at path, then the fallback resource.
        if (item.drawable!=null){
            img_cover.setImageDrawable(item.drawable)
        } else {
            // This parses the archive on every bind that lacks a drawable, on the thread that
            // binds the row.
            val drawable = getApkIcon(context,item.path)
            if (drawable!=null){
                img_cover.setImageDrawable(drawable)
            } else {
                img_cover.setImageResource(R.mipmap.gwgtwbk_mzcfoxr)
            }
        }

        holder.setText(R.id.oqvyps_uwtvu_ksgr, item.name)
        holder.setText(R.id.dhnfty_imkjz, FileUtils.formetFileSize(item.size))
        // Set on every bind, true or false, for the same reason: a reused row would otherwise keep
        // the last item's selection.
        img_bg.isSelected = item.isSelect
    }

    /**
     * Returns null when the path is null, the archive cannot be parsed, or loading the icon runs
     * out of memory.
     */
    fun getApkIcon(context: Context, apkPath: String?): Drawable? {
        val pm = context.packageManager
        // A null path skips parsing, and getPackageArchiveInfo itself gives null for a file it
        // cannot read as a package.
        val info = if (apkPath != null) pm.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES) else null
        if (info != null) {
            val appInfo = info.applicationInfo
            // Info from getPackageArchiveInfo has no source paths set. Pointing them at the file
            // lets loadIcon read the APK's own icon.
            appInfo.sourceDir = apkPath
            appInfo.publicSourceDir = apkPath
            return try {
                appInfo.loadIcon(pm)
            } catch (e: OutOfMemoryError) {
                null
            }
        }
        return null
    }

}
