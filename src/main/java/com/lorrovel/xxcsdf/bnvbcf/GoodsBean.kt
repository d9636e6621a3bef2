package com.lorrovel.xxcsdf.bnvbcf

/**
 * One goods row. The count stays as the trimmed text the user typed.
 */
class GoodsBean (
    var name: String="", // 名称
    var count: String="", // 数量
    var isChoose: Boolean=false // 是否选择
)
