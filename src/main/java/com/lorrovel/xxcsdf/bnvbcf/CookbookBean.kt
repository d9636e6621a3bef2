/*
 * Mutable record for one cookbook entry, matched by id, with its goods.
 */
package com.lorrovel.xxcsdf.bnvbcf

class CookbookBean (
    var id: Int = 0,
    var time: String? = "",
    var title: String? = "",
    var goods: MutableList<GoodsBean>? = null
    )
