/*
 * Runs one task on the main thread every second until stop or destroy, and schedule replaces any
 * running task.
 */
package com.solsavio.base.utils

import android.os.Looper

/**
 * 计时器: 在主线程每秒执行一次任务
 */
object TimerHelper {
    private var handler: MainHandler? = null
    private var task: Task? = null
    private val tick = object : Runnable {
        override fun run() {
            task?.run()
            // A tick reposts itself only while a task is set, so destroy ends the cycle.
            if (task != null) {
                handler?.postDelayed(this, 1000)
            }
        }
    }

    /**
     * 开始计时, 一秒后第一次执行; 之前的任务被替换
     */
    @JvmStatic
    fun schedule(task: Task) {
        stop()
        this.task = task
        handler = MainHandler(Looper.getMainLooper()).apply { postDelayed(tick, 1000) }
    }

    /**
     * 停止计时
     */
    @JvmStatic
    fun stop() {
        // Keeps the task, but schedule sets a new one anyway.
        handler?.removeCallbacks(tick)
    }

    /**
     * 停止计时并释放任务
     */
    @JvmStatic
    fun destroy() {
        stop()
        task = null
    }

    interface Task {
        fun run()
    }
}
