/*
 * Pages a ViewPager through prebuilt zoomable image views: showing page i attaches images[i] and
 * loads paths[i] into it, so paths needs an entry for every image, and leaving a page only
 * detaches its view.
 */
package com.solsavio.common.widget.scale

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.solsavio.common.imageloader.ImageLoader

/**
 * 大图浏览: 第 i 页显示 images[i], 内容为 paths[i] (本地路径或网址)
 */
class ScaleAdapter(private val images: ArrayList<ScaleImageView>, private val paths: ArrayList<*>) : PagerAdapter() {

    override fun getCount(): Int = images.size

    /**
     * A page's key is its view itself, which instantiateItem returns.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val image = images[position]
        container.addView(image)
        ImageLoader.instance.loadAny(image, paths[position])
        return image
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
