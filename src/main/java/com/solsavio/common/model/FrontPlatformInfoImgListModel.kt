/*
 * Img wraps one nullable URL and is also used by the files model.
 */
package com.solsavio.common.model

/**
 * 平台配置的图片
 */
class FrontPlatformInfoImgListModel {
    /** 首页轮播图 (未开启服务端轮播时使用) */
    var appBanner: Img? = null

    class Img {
        var imgUrl: String? = null
    }
}
