/*
 * A dialog anchored to the bottom at full width that fills a fixed block of seven text views with
 * the steps chosen by the recording type, under a title built from the type's name.
 */
package com.solsavio.home.widget

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.solsavio.common.base.BaseDialog
import com.solsavio.home.databinding.ItemFunctionHeaderBinding

/**
 * 取证操作方法: 从底部弹出, 按取证类型 (2 录像, 3 录音, 其他录屏) 列出步骤
 */
class OperateMethodBottomSheet(context: Context, fileType: String?) : BaseDialog<ItemFunctionHeaderBinding>(context) {

    init {
        initialize(true, true)
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Destructuring yields the name for the title and the step list; each branch currently
        // lists five steps.
        val (name, steps) = when (fileType) {
            "2" -> "录像" to listOf(
                "点击“我已知晓”进入录像页面，等待定位完成；",
                "点击开始按钮，同步服务器时间后倒计时开始录像；",
                "录像过程中可用手机自带截屏工具截屏，点击“黑屏”屏幕变黑，长按屏幕可重新变亮；",
                "点击停止结束录像，进入证据预览页面；",
                "确认证据信息无误后提交保全。"
            )
            "3" -> "录音" to listOf(
                "点击“我已知晓”进入录音页面，等待定位完成；",
                "点击开始按钮开始录音，录音时屏幕保持常亮；",
                "点击“黑屏”屏幕变黑，长按屏幕可重新变亮；",
                "点击停止并确认，结束录音进入证据预览页面；",
                "确认证据信息无误后提交保全。"
            )
            else -> "录屏" to listOf(
                "点击“我已知晓”进入录屏页面；",
                "允许屏幕录制后开始录屏；",
                "录屏过程中可用手机自带截屏工具截屏；",
                "停止录屏后进入证据预览页面，可添加录屏过程中的截图；",
                "确认证据信息无误后提交保全。"
            )
        }
        val binding = getBinding()
        binding.tvTop.text = "${name}取证操作方法"
        val notices = listOf(binding.tvOperateNotice1, binding.tvOperateNotice2, binding.tvOperateNotice3, binding.tvOperateNotice4,
            binding.tvOperateNotice5, binding.tvOperateNotice6, binding.tvOperateNotice7)
        // View i shows step i prefixed with i + 1 and a list mark, so index 0 shows 1、 followed by
        // the first step. With five steps, the sixth and seventh views get null text and are
        // hidden. An eighth step would have no view to show it.
        notices.forEachIndexed { i, tv ->
            tv.text = steps.getOrNull(i)?.let { "${i + 1}、$it" }
            tv.visibility = if (i < steps.size) View.VISIBLE else View.GONE
        }
    }
}
