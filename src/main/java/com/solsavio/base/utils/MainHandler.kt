package com.solsavio.base.utils

import android.os.Handler
import android.os.Looper

/**
 * 线程切换: 用 post 把任务交给 looper 所在线程 (通常是主线程)
 */
class MainHandler(looper: Looper) : Handler(looper)
