package com.solsavio.common

import android.app.Application
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.routes.`ARouter$$Group$$app`
import com.solsavio.base.utils.AppEnvironment
import com.solsavio.common.utils.LogFile
import config.AppStorage

/**
 * 应用入口: 初始化路由并登记各模块的路由组
 */
open class BaseApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        AppStorage.init(this)
        LogFile.initApplication(this)
        registerActivityLifecycleCallbacks(AppEnvironment)
        ARouter.init(this)
        ARouter.getInstance().addRouteGroup(`ARouter$$Group$$app`())
    }

    companion object {
        @JvmField
        var instance: Application? = null
    }
}
