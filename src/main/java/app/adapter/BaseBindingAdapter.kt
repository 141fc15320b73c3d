/*
 * Creates each row's view by reflectively calling the static inflate(LayoutInflater, ViewGroup,
 * Boolean) of the binding class named as the second type argument, wrapping it in a
 * BindingViewHolder for bindItem to fill.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType

/**
 * 用viewbinding创建
 */
abstract class BaseBindingAdapter<T, VB : ViewBinding> : BaseItemAdapter<T> {
    /**
     * Assigned in each onCreateViewHolder, so reading it before the first row is created throws.
     */
    protected lateinit var context: Context

    constructor(items: List<T>?) : super(items)

    constructor(bean: T?) : super(bean)

    constructor() : super()


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        context = parent.context
        // Works only when the subclass extends this class directly with concrete type arguments.
        val type =
            (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[1] as? Class<*>
        var vb: VB? = null
        try {
            val method: Method? = type?.getDeclaredMethod(
                "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
            )
            vb = method?.invoke(null, LayoutInflater.from(parent.context), parent, false) as VB
        } catch (e: Exception) {
            throw IllegalStateException("无法创建 ${type?.name}", e)
        } catch (e: Throwable) {
            throw IllegalStateException("无法创建 ${type?.name}", e)
        }
        return BindingViewHolder(vb!!)
    }

}
