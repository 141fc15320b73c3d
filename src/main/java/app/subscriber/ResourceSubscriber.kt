package app.subscriber

import com.solsavio.common.utils.analysis.GsonUtil
import io.reactivex.rxjava3.subscribers.c_2
import retrofit2.HttpException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * 描述 : 一般主要用作联网请求
 */
abstract class ResourceSubscriber<T> : c_2<T>() {

    /**
     * Disposes only once and skips this if it is already disposed.
     */
    override fun onComplete() {
        if (!isDisposed) {
            dispose()
        }
    }

    final override fun onError(throwable: Throwable?) {
        try {
            // Only an HttpException that carries an error body gets its body parsed.
            val exception: HttpException? = throwable as? HttpException
            val body = exception?.response()?.errorBody()
            if (body != null) {
                // This cast holds only for a direct subclass with a concrete type argument.
                // Otherwise the exception is caught below.
                val parameterizedType = javaClass.genericSuperclass
                val toClass: Type = (parameterizedType as ParameterizedType).actualTypeArguments[0]
                val data = GsonUtil.fromJson(body.string(), (toClass as Class<T>)::class.java)
                onResult(data as? T, throwable)
            } else {
                onResult(null, throwable)
            }
        } catch (exception: Exception) {
            onResult(null, exception)
        }
        // Disposes after an error, since onComplete itself is not called then.
        onComplete()
    }

    final override fun onNext(data: T) {
        onResult(data)
    }

    open fun onResult(data: T? = null, throwable: Throwable? = null) {
    }

}
