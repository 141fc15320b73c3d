/*
 * Meant for Flowable.compose: subscription happens on the io scheduler and downstream items arrive
 * on the Android main thread.
 */
package com.solsavio.common.bus

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.FlowableTransformer
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * 线程切换: 在 io 线程请求, 在主线程回调
 */
object RxSchedulers {
    @JvmStatic
    fun <T : Any> ioMain(): FlowableTransformer<T, T> {
        return FlowableTransformer { upstream ->
            upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        }
    }
}
