/*
 * Inflates a binding from the type argument while the dialog is constructed, and sets it as
 * content on a transparent window.
 */
package com.solsavio.common.base

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding

/**
 * @desc    对话框基类: 按泛型创建 ViewBinding
 */
abstract class BaseDialog<VB : ViewBinding>(context: Context) : Dialog(context) {
    private val binding: VB = inflateBinding(this, LayoutInflater.from(context))

    init {
        setContentView(binding.root)
        // The transparent background leaves only the layout's own drawables visible.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    fun getBinding(): VB = binding

    /**
     * @param cancelable 返回键可关闭
     * @param canceledOnTouchOutside 点击外部可关闭
     */
    fun initialize(cancelable: Boolean, canceledOnTouchOutside: Boolean) {
        // The back key and outside touch are set independently.
        setCancelable(cancelable)
        setCanceledOnTouchOutside(canceledOnTouchOutside)
    }
}
