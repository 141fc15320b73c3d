package com.solsavio.common.model

/**
 * 平台配置: 取证单价与图片
 */
class FrontPlatformInfoModel {
    var price: FrontPlatformInfoPriceModel? = null
    var imgList: FrontPlatformInfoImgListModel? = null
}
