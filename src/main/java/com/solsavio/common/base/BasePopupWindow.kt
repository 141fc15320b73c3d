/*
 * The popup fills both width and height, and its content view is the inflated binding. The single
 * focusable flag sets focus and outside-touch dismissal together.
 */
package com.solsavio.common.base

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.viewbinding.ViewBinding

/**
 * @desc    弹窗基类: 按泛型创建 ViewBinding, 铺满宽度; 子类在自己的构造里调用 initViews
 *
 * @param focusable 可获得焦点, 点击外部关闭
 */
abstract class BasePopupWindow<VB : ViewBinding>(val activity: Activity, focusable: Boolean) :
    PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) {

    /**
     * Declared before the init block, so it is already inflated when init assigns it as
     * contentView.
     */
    @JvmField
    protected val binding: VB = inflateBinding(this, activity.layoutInflater)

    init {
        contentView = binding.root
        isFocusable = focusable
        isOutsideTouchable = focusable
        setBackgroundDrawable(ColorDrawable(0x66000000))
    }

    open fun initViews() {
    }
}
