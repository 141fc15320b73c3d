package com.solsavio.base.utils

import android.app.Activity
import android.app.Application
import android.content.pm.ApplicationInfo
import android.os.Bundle
import com.solsavio.common.BaseApplication

/**
 * 运行环境: 前后台状态与版本开关
 */
object AppEnvironment : Application.ActivityLifecycleCallbacks {
    private var startedActivities = 0

    /** 标准版 (std flavor) */
    const val isStdFlavor = true

    /**
     * 图形验证码版本: 发送短信, 登录须答图形验证码, 设置密码按完整规则, 登录后按需首次设置密码;
     * 关闭时登录后按身份进入
     */
    @JvmStatic
    var isEnabled = true
    /** 使用取证功能前须完成实名认证 */
    const val isAuthRequired = true

    /** 固定计价 (照片 1, 录像/录屏 5 分钟内 10 ...); 标准版按平台单价 */
    fun isFixedPricing(): Boolean = false

    /** 离线版: 证据页以现场取证为当前页; 标准版为区块链存证 */
    const val isOffline = false

    /** 按固定金额 (元) 计费; 标准版按积分计费 */
    fun isBugSite(): Boolean = false

    /** 取证时可添加标签 */
    fun isLabelEnabled(): Boolean = true

    /**
     * 录屏/录像取证过程中可截图的最大张数, 与证据预览页的上限一致
     */
    fun getMaxScreenshots(fileType: String): Int = 80

    /** 可调试的安装包 (debug 构建) */
    @JvmStatic
    fun isDebug(): Boolean = (BaseApplication.instance?.applicationInfo?.flags ?: 0) and ApplicationInfo.FLAG_DEBUGGABLE != 0

    fun isForeground(): Boolean = startedActivities > 0

    /** 新版界面 (未上传列表显示上传进度等) */
    fun isNewStyle(): Boolean = true

    override fun onActivityStarted(activity: Activity) {
        startedActivities++
    }

    override fun onActivityStopped(activity: Activity) {
        startedActivities--
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }
}
