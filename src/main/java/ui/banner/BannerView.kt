/*
 * Declares what a banner view must support: an item click listener, loading a list of URI strings,
 * auto-scrolling, a page margin, ViewPager2 orientation, and pause and resume hooks.
 */
package ui.banner

import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2

interface BannerView {
    fun setOnAdvertisingClickListener(onAdvertisingClickListener: OnAdvertisingClickListener)
    fun setData(
        uriList: List<String>,
        ovalLayout: LinearLayout? = null,
        focusedId: Int,
        normalId: Int,
        margin: Int,
        local: Boolean
    )

    fun setAutoScroll(scroll: Boolean = true)
    fun setPageTransformer(marginPx: Int)
    /**
     * Defaults to ViewPager2's horizontal orientation constant.
     */
    fun setOrientation(orientation: Int = ViewPager2.ORIENTATION_HORIZONTAL)
    fun onPause()
    fun onResume()
}
