/*
 * Holds a user's personal and enterprise verification data as a Serializable bean, and turns its
 * coded fields into Chinese display labels. Each get…Result method reads one field and maps it
 * through a fixed table, falling back to a default label when the value is null or not in the
 * table. None of these methods changes any field.
 */
package com.solsavio.common.model

import java.io.Serializable

class AuthModel : Serializable {

    //------------------个人认证-----------------
    var userId: String? = null
    var userName: String? = null
    var id: Int? = 0
    var cardAddress: String? = null         //实名身份证住址
    var frontPhoto: String? = null          //实名身份证人面像
    var backPhoto: String? = null           //实名身份证国徽面
    var handPhoto: String? = null           //实名手持身份证照片
    var createTime: String? = null          //创建时间
    var sex: Boolean? = false      //性别


    //------------------企业认证-----------------
    var enterpriseName: String? = null      //企业名称
    var enterpriseCode: String? = null      //信用代码
    var enterpriseLicense: String? = null   //企业营业执照
    var enterpriseAddress: String? = null   //企业地址
    var enterpriseLetter: String? = null    //企业授权委托书
    /**
     * Unlike the Int status codes below, userType is a String, so comparisons must use string
     * values such as "0".
     */
    var userType: String? = "0"           //用户类型 > 0.内容生产者 1.专业人士 2.普通用户 3.第三方接入 4管理员 5.企业认证

    //----------------------------------------
    var idcard: String? = null              //身份证
    var realType: Boolean? = false          //true拍照上传实名，否则支付宝人脸识别认证
    var personalRealStatus //用户个人实名认证状态（0.默认，1.待审核，2.已认证，3.未认证）
            : Int? = 0
    var kolStatus //用户KOL认证状态（0.默认，1.待审核，2.已认证，3.未认证）
            : Int? = 0
    var kolName: String? = null
    var kolInviteUserId: Int? = 0
    var job //职业（0律师 1法务 2原创作者 3知识产权代理人 5政务人员 6个人维权 7金融行业 ）
            : Int? = -1          //职业
    var userSource //用户来源（1新媒体平台、2朋友介绍、3应用商店、4网络搜索、5专业人士推荐）
            : Int? = -1          //营销渠道
    var industry //行业(0,法律服务 1代理维权 2原创机构 3金融科技 5电商行业 6其他)
            : Int? = -1          //所属行业
    var realStatus //实名认证状态（0未申请，1待激活，2待审核，3:通过，4:未通过）
            : Int? = 0          //实名认证
    var rejectReson: String? = null         //驳回原因
    var otherJob: String? = null            //其他职业

    /**
     * The default -1, null, and the unlisted code 4 all give the prompt label "请选择" rather than an
     * industry name.
     */
    fun getIndustryResult(): String {
        var result = "请选择"
        when (industry) {
            0 -> result = "法律服务"
            1 -> result = "代理维权"
            2 -> result = "原创机构"
            3 -> result = "金融科技"
            5 -> result = "电商行业"
            6 -> result = "其他"
        }
        return result
    }

    /**
     * The default -1, null and unlisted codes such as 4 all give "其他", so an unset job shows the
     * same label as an unknown one.
     */
    fun getJobResult(): String {
        var result = "其他"
        when (job) {
            0 -> result = "律师"
            1 -> result = "法务"
            2 -> result = "原创作者"
            3 -> result = "知识产权代理"
            5 -> result = "政务人员"
            6 -> result = "个人维权"
            7 -> result = "金融行业从业者"
        }
        return result
    }

    /**
     * The default -1, null and 0 fall through to "其他", since only codes 1 to 5 are mapped.
     */
    fun getUserSourceResult(): String {
        var result = "其他"
        when (userSource) {
            1 -> result = "新媒体平台（小红书、知乎、抖音）"
            2 -> result = "朋友介绍"
            3 -> result = "应用商店"
            4 -> result = "网络搜索"
            5 -> result = "专业人士推荐"
        }
        return result
    }

    /**
     * Only an explicit true gives "女"; false and null both give "男".
     */
    fun getSexResult(): String {
        return if (sex == true) "女" else "男"
    }

    fun getTypeResult(): String {
        // A null realType shows the Alipay face-recognition label, the same as false.
        return if (realType == true) "拍照上传实名认证" else "支付宝人脸识别认证"
    }
}
