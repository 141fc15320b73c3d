package com.solsavio.common.model

/**
 * 平台配置的文件
 */
class FrontPlatformInfoFilesModel {
    /** 授权委托书模板 */
    var bailmentDownloadLink: FrontPlatformInfoImgListModel.Img? = null
}
