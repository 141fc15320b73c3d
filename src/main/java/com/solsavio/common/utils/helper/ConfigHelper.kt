package com.solsavio.common.utils.helper

import android.content.Context
import android.content.SharedPreferences
import app.subscriber.ApiResponseSubscriber
import com.solsavio.common.BaseApplication
import com.solsavio.common.model.FrontPlatformInfoImgListModel
import com.solsavio.common.model.FrontPlatformInfoPriceModel
import com.solsavio.common.bus.RxSchedulers
import com.solsavio.common.model.CloudOssModel
import com.solsavio.common.model.DictModel
import com.solsavio.common.model.FrontPlatformInfoBasicInfoModel
import com.solsavio.common.model.FrontPlatformInfoFilesModel
import com.solsavio.common.model.FrontPlatformInfoPayWechatModel
import com.solsavio.common.subscribe.CommonSubscribe
import com.solsavio.common.utils.analysis.GsonUtil
import io.reactivex.rxjava3.disposables.Disposable
import java.lang.reflect.Type

/**
 * 本地配置: 存于 SharedPreferences
 */
object ConfigHelper {
    private val preferences: SharedPreferences
        get() = BaseApplication.instance!!.getSharedPreferences("config", Context.MODE_PRIVATE)

    @JvmStatic
    fun putString(key: String, value: String?) {
        preferences.edit().putString(key, value).apply()
    }

    @JvmStatic
    fun getString(key: String): String? = preferences.getString(key, null)

    /**
     * 以 JSON 保存对象, null 存为空串
     */
    fun putModel(key: String, model: Any?) {
        putString(key, if (model == null) "" else GsonUtil.toJson(model))
    }

    /**
     * 读取以 JSON 保存的对象, 未保存或为空串时为 null
     */
    fun <T> getModel(key: String, type: Type): T? {
        val json = getString(key)
        return if (json.isNullOrEmpty()) null else GsonUtil.fromJson(json, type)
    }

    /** 各类取证的单价 (平台配置 price) */
    @JvmStatic
    fun getPriceModel(): FrontPlatformInfoPriceModel? = getModel("price", FrontPlatformInfoPriceModel::class.java)

    /** 平台配置的图片 (首页轮播图, 平台配置 imgList) */
    @JvmStatic
    fun getImgListModel(): FrontPlatformInfoImgListModel? = getModel("imgList", FrontPlatformInfoImgListModel::class.java)

    /**
     * 记录已看过的取证须知, key 为 "用户id-取证类型"
     */
    @JvmStatic
    fun setTipsShown(key: String) {
        preferences.edit().putBoolean("tipsShown-$key", true).apply()
    }

    /**
     * 取回平台配置: 字典 frontPlatformInfo 的每一项, label 为配置名, value 为其 JSON, 按配置名保存
     * @param onLoaded 保存后执行
     */
    @JvmStatic
    @JvmOverloads
    fun loadPlatformInfo(onLoaded: (() -> Unit)? = null): Disposable {
        return CommonSubscribe.getDict(mapOf("dictType" to "frontPlatformInfo"))
            .compose(RxSchedulers.ioMain())
            .subscribeWith(object : ApiResponseSubscriber<DictModel>() {
                override fun onSuccess(data: DictModel?) {
                    super.onSuccess(data)
                    data?.items?.forEach { item -> item.label?.let { putString(it, item.value) } }
                    onLoaded?.invoke()
                }
            })
    }

    /**
     * 平台基本信息 (客服热线, 工作时间, 平台名称), 未取回时为 null
     */
    @JvmStatic
    fun getBasicInfo(): FrontPlatformInfoBasicInfoModel? {
        return getModel("basicInfo", FrontPlatformInfoBasicInfoModel::class.java)
    }

    /**
     * 平台配置的文件 (委托书模板), 未取回时为 null
     */
    @JvmStatic
    fun getFrontPlatformInfoFiles(): FrontPlatformInfoFilesModel? {
        return getModel("files", FrontPlatformInfoFilesModel::class.java)
    }

    /**
     * 对象存储的固定配置, 以 JSON 存于 keyCloudOssModel
     */
    @JvmStatic
    fun getCloudOssModel(): CloudOssModel? {
        return getModel("keyCloudOssModel", CloudOssModel::class.java)
    }

    /**
     * 微信支付配置 (appId), 未取回时为 null
     */
    @JvmStatic
    fun getPayWechatModel(): FrontPlatformInfoPayWechatModel? {
        return getModel("payWechat", FrontPlatformInfoPayWechatModel::class.java)
    }
}
