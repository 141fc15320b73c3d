/*
 * A banner list entry; every property starts as null and stays null when the response omits it.
 */
package com.solsavio.home.model

import java.io.Serializable

/**
 * 首页轮播图: 点击打开 linkUrl (为空时不跳转)
 */
class BannerModel : Serializable {
    var id: String? = null
    var title: String? = null
    var imgUrl: String? = null
    var linkUrl: String? = null
}
