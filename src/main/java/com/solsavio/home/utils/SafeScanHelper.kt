/*
 * Checks three device conditions and, only when at least one fails, shows a dialog listing every
 * check with its result. The dialog is kept in one shared field so stop can dismiss it. Because
 * start calls stop first, at most one dialog from this helper is showing.
 */
package com.solsavio.home.utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.net.wifi.WifiManager
import android.provider.Settings
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.solsavio.home.R
import com.solsavio.home.databinding.ItemSafeBodyBinding
import com.solsavio.home.databinding.ItemSafeHeaderBinding
import java.io.File

/**
 * 取证环境检测: 设备未 root, 已关闭 WiFi, 未开启模拟位置; 有未通过的项时弹框列出
 */
object SafeScanHelper {
    private var dialog: Dialog? = null

    @JvmStatic
    fun start(activity: Activity) {
        stop()
        // Each pair holds a label and whether that check passed; the root check passes only when
        // neither su path exists, and the mock-location check treats an unset setting as off.
        val items = listOf(
            "设备未越狱或root" to listOf("/system/bin/su", "/system/xbin/su").none { File(it).exists() },
            "已关闭WiFi" to !(activity.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager).isWifiEnabled,
            "未开启模拟位置" to (Settings.Secure.getString(activity.contentResolver, "mock_location") ?: "0").let { it == "0" }
        )
        // When every check passes nothing is shown, and the dialog field stays null from the stop
        // call above.
        if (items.all { it.second }) {
            return
        }
        val inflater = LayoutInflater.from(activity)
        val content = LinearLayout(activity)
        content.orientation = LinearLayout.VERTICAL
        content.setBackgroundColor(ContextCompat.getColor(activity, android.R.color.white))
        // The header and each row are inflated straight into content, so rows appear below the
        // header in the order of items.
        val header = ItemSafeHeaderBinding.inflate(inflater, content, true)
        header.tvTitle.text = "取证环境检测未通过，可能影响证据效力"
        header.ivState.setImageResource(R.drawable.ic_safe_warning)
        for ((title, passed) in items) {
            val body = ItemSafeBodyBinding.inflate(inflater, content, true)
            body.tvTitle.text = title
            body.tvState.text = if (passed) "正常" else "异常"
            body.tvState.setTextColor(ContextCompat.getColor(activity, if (passed) R.color.home_green_52c41a else R.color.home_red_f5222d))
        }
        dialog = Dialog(activity).apply {
            setContentView(content)
            show()
        }
    }

    @JvmStatic
    fun stop() {
        dialog?.dismiss()
        dialog = null
    }
}
