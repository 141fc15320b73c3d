/*
 * Gets and sets plain text on the system clipboard through the ClipboardManager service, with an
 * optional success toast when copying.
 */
package com.solsavio.base.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

/**
 * @method 获取剪贴板内容
 */
fun Context.getClipboardText(): String {
    val clipboard = (getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
    if (!clipboard.hasPrimaryClip()) {
        return ""
    }
    // Reads only the first item; a missing clip, item or text yields an empty string.
    return clipboard.primaryClip?.getItemAt(0)?.text?.toString().orEmpty()
}

/**
 * 复制到剪贴板
 *
 * @param label 剪贴板标签
 * @param text 复制内容
 * @param showTips 是否显示提示
 */
@JvmOverloads
fun Context.copyToClipboard(label: String, text: String, showTips: Boolean = true) {
    if (showTips) {
        // The toast appears before the clip is set.
        ToastUtil.show("复制成功", this)
    }
    val clipboard =
        getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clip = ClipData.newPlainText(label, text)
    clipboard.setPrimaryClip(clip)
}
