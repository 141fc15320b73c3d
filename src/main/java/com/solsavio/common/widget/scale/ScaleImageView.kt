/*
 * Image view that zooms with a two-finger pinch, scaling itself between 1x and 4x.
 */
package com.solsavio.common.widget.scale

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

/**
 * 可双指缩放的图片 (1 到 4 倍)
 */
@SuppressLint("ClickableViewAccessibility")
class ScaleImageView(context: Context) : AppCompatImageView(context) {
    private val detector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // The detector's factor is relative to the previous event, so it multiplies the
            // current scale before clamping; for example, at 3.5x a factor of 1.2 gives 4.2, which
            // is held at 4.
            val scale = (scaleX * detector.scaleFactor).coerceIn(1f, 4f)
            scaleX = scale
            scaleY = scale
            return true
        }
    })

    override fun onTouchEvent(event: MotionEvent): Boolean {
        detector.onTouchEvent(event)
        // While a pinch runs or several fingers are down the touch is consumed here, so the base
        // view's handling only sees single-finger touches.
        return detector.isInProgress || event.pointerCount > 1 || super.onTouchEvent(event)
    }
}
