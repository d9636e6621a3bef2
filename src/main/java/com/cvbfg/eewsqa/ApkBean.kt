package com.cvbfg.eewsqa

import android.graphics.drawable.Drawable

/**
 *  描述：找到的安装包
 */
class ApkBean(
    var name: String,
    var path: String,
    var size: Long,
    var drawable: Drawable? = null,
    var isSelect: Boolean = false
)
