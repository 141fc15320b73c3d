/*
 * Sets up storage, logging, lifecycle tracking and routing when the process starts, and keeps the
 * instance for static access.
 */
package com.solsavio.common

import android.app.Application
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.solsavio.base.utils.AppEnvironment
import com.solsavio.common.utils.LogFile
import config.AppStorage

/**
 * 应用入口: 初始化路由并登记各模块的路由组
 */
open class BaseApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // Set before anything else, so later steps and AppEnvironment.isDebug find it non-null.
        instance = this
        AppStorage.init(this)
        LogFile.initApplication(this)
        registerActivityLifecycleCallbacks(AppEnvironment)
        // Routes are registered before ARouter.init, so init finds the groups already in place.
        registerRoutes()
        ARouter.init(this)
    }

    /**
     * 登记路由表: 不扫描安装包, 按类名登记 (即 arouter-register 插件在 init 前所做)
     */
    private fun registerRoutes() {
        // register is reached by reflection and made accessible; each name passed to it is the
        // full class name of a route group.
        val register = LogisticsCenter::class.java.getDeclaredMethod("register", String::class.java)
        register.isAccessible = true
        for (name in listOf("Root\$\$arouterapi", "Providers\$\$arouterapi", "Root\$\$app")) {
            register.invoke(null, "com.alibaba.android.arouter.routes.ARouter\$\$$name")
        }
    }

    companion object {
        @JvmField
        var instance: Application? = null
    }
}
