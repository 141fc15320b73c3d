/*
 * Draws 24 white bars centred vertically. While running, each redraw picks new random heights and
 * schedules the next redraw 100 ms later, so the animation is driven entirely by onDraw.
 */
package com.solsavio.home.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import kotlin.random.Random

/**
 * 录音时的音波动画: start 后每 100 毫秒刷新一次竖条高度
 */
class SoundWaveView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private var running = false
    private val refresh = Runnable { invalidate() }

    fun start() {
        running = true
        invalidate()
    }

    fun stop() {
        running = false
        // Removing the pending runnable ends the redraw loop; the final invalidate draws the flat
        // idle bars.
        removeCallbacks(refresh)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val bars = 24
        val step = width / bars.toFloat()
        for (i in 0 until bars) {
            // Running bars are 20 to 100 percent of the view height; idle bars are a fixed 10
            // percent.
            val h = if (running) height * (0.2f + 0.8f * Random.nextFloat()) else height * 0.1f
            // Each bar fills the middle half of its slot; with width 240, step is 10, so bar 0
            // spans 2.5 to 7.5.
            val left = i * step + step / 4
            canvas.drawRect(left, (height - h) / 2, left + step / 2, (height + h) / 2, paint)
        }
        if (running) {
            postDelayed(refresh, 100)
        }
    }
}
