/*
 * This is not a fun interface, so callers must implement both methods.
 */
package ui.banner

/**
 * 轮播图点击与切换
 */
interface OnAdvertisingClickListener {
    fun onItemClick(position: Int)

    fun onPageSelected(position: Int)
}
