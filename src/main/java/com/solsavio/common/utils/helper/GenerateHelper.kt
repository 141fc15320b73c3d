package com.solsavio.common.utils.helper

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

/**
 * 把未显示的布局按给定大小绘制成图片
 */
object GenerateHelper {
    @JvmStatic
    fun generate(view: View, width: Int, height: Int, listener: GenerateListener) {
        listener.onStart()
        if (width > 0 && height > 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
            view.layout(0, 0, width, height)
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            listener.onBitmapReady(bitmap)
        }
        listener.onComplete()
    }

    interface GenerateListener {
        fun onStart()

        fun onBitmapReady(bitmap: Bitmap)

        fun onComplete()
    }
}
