package com.solsavio.base.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * 运行环境: 前后台状态与版本开关
 */
object AppEnvironment : Application.ActivityLifecycleCallbacks {
    private var startedActivities = 0

    /** 标准版 (std flavor) */
    const val isStdFlavor = true

    fun isForeground(): Boolean = startedActivities > 0

    /** 新版界面 (未上传列表显示上传进度等) */
    fun isNewStyle(): Boolean = true

    /**
     * 功能开关
     */
    object AppFlags {
        /** 完整功能 (标准版开启) */
        fun isEnabled(): Boolean = isStdFlavor
    }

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
