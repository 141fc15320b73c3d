/*
 * Wraps a CompositeDisposable; clear disposes every added subscription but keeps the manager
 * usable for new ones.
 */
package com.solsavio.common.bus

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * 订阅管理: 页面或I层销毁时统一取消
 */
class RxManager {
    private val disposables = CompositeDisposable()

    fun add(disposable: Disposable) {
        disposables.add(disposable)
    }

    fun clear() {
        disposables.clear()
    }
}
