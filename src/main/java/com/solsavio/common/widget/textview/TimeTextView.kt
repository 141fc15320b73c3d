/*
 * Text view that, once startCountDown is called, stays disabled for a 60-second countdown shown
 * each second, then re-enables with a retry label; leaving the window cancels the timer.
 */
package com.solsavio.common.widget.textview

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * 获取验证码: 发送成功后倒计时 60 秒, 期间不可点击
 */
class TimeTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    private var timer: CountDownTimer? = null

    fun startCountDown() {
        isEnabled = false
        timer = object : CountDownTimer(60_000, 1_000) {
            override fun onTick(millisUntilFinished: Long) {
                // Rounds the remaining milliseconds up to whole seconds: 59,400 ms shows 60s and
                // 400 ms shows 1s.
                text = "${(millisUntilFinished + 999) / 1000}s"
            }

            override fun onFinish() {
                isEnabled = true
                text = "重新获取"
            }
        }.start()
    }

    override fun onDetachedFromWindow() {
        timer?.cancel()
        super.onDetachedFromWindow()
    }
}
