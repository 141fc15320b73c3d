/*
 * Walks genericSuperclass upward from the owner's class and takes the first parameterized
 * supertype that has a ViewBinding class argument. Reaching the top without one throws
 * IllegalStateException.
 */
package com.solsavio.common.base

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * 找到子类声明的 ViewBinding 类型, 调用其 inflate(LayoutInflater)
 */
@Suppress("UNCHECKED_CAST")
internal fun <VB : ViewBinding> inflateBinding(owner: Any, inflater: LayoutInflater): VB {
    var type: Type? = owner.javaClass.genericSuperclass
    while (type != null) {
        if (type is ParameterizedType) {
            // E.g. HomeFragment : BaseFragment<FragmentHomeBinding> matches here. A type variable
            // such as VB is not a Class, so the search moves up instead.
            val cls = type.actualTypeArguments.firstOrNull { it is Class<*> && ViewBinding::class.java.isAssignableFrom(it) }
            if (cls != null) {
                return (cls as Class<*>).getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater) as VB
            }
            type = (type.rawType as Class<*>).genericSuperclass
        } else {
            type = (type as Class<*>).genericSuperclass
        }
    }
    throw IllegalStateException("No ViewBinding type argument on " + owner.javaClass.name)
}
