/*
 * A single shared bus over one serialized PublishSubject. Events can be posted from several
 * threads and are delivered to subscribers on the main thread.
 */
package com.solsavio.common.bus

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject

/**
 * 事件总线: 事件在主线程送达订阅者
 */
class RxBus private constructor() {
    private val subject: Subject<RxEvent> = PublishSubject.create<RxEvent>().toSerialized()

    fun post(vararg events: RxEvent) {
        events.forEach { subject.onNext(it) }
    }

    fun subscribe(onEvent: (RxEvent) -> Unit): Disposable {
        // Only events posted after subscribing arrive. Keep the returned Disposable, e.g. through
        // addDisposable, so delivery can be stopped.
        return subject.observeOn(AndroidSchedulers.mainThread()).subscribe { onEvent(it) }
    }

    companion object {
        @JvmStatic
        val instance: RxBus by lazy { RxBus() }
    }
}
