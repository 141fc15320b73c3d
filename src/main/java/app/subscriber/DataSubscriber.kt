/*
 * Sends a non-null result to onSuccess and a null one, such as any error, to onFailure with its
 * throwable.
 */
package app.subscriber

/**
 * 描述 : 一般主要用作联网请求, 用来处理返回数据, 处理onSuccess, onFailure的一致性
 */
abstract class DataSubscriber<T> : ResourceSubscriber<T>() {

    override fun onResult(data: T?, throwable: Throwable?) {
        if (data != null) {
            onSuccess(data)
        } else {
            onFailure(throwable)
        }
    }

    abstract fun onSuccess(data: T?)

    abstract fun onFailure(throwable: Throwable?)

}
