package com.cvbfg.eewsqa

/**
 *  描述：图片或视频，mode_type 1 图片 2 视频
 */
class MediaBean(
    var path: String,
    var size: Long,
    var mode_type: Int,
    var isSelect: Boolean = false
)
