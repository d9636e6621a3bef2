package com.cvbfg.eewsqa

import java.text.DecimalFormat

/**
 *  描述：文件类型与大小格式
 */
object FileUtils {
    const val TYPE_APK = 1

    /** bytes as B, KB, MB or GB (1024 steps), two decimals above B. */
    fun formetFileSize(size: Long): String {
        val df = DecimalFormat("0.00")
        return when {
            size < 1024 -> "${size}B"
            size < 1024L * 1024 -> df.format(size / 1024.0) + "KB"
            size < 1024L * 1024 * 1024 -> df.format(size / (1024.0 * 1024)) + "MB"
            else -> df.format(size / (1024.0 * 1024 * 1024)) + "GB"
        }
    }
}
