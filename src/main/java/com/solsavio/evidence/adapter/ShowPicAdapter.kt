/*
 * Grid adapter that shows each item in a plain ImageView built in code, with no layout file. The
 * item can be of any type the image loader accepts.
 */
package com.solsavio.evidence.adapter

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.adapter.BaseItemAdapter
import app.adapter.BindingViewHolder
import com.solsavio.base.utils.DensityUtil
import com.solsavio.common.imageloader.ImageLoader

/**
 * 图片网格: 每格一张网络图片
 */
class ShowPicAdapter(list: ArrayList<Any>) : BaseItemAdapter<Any>(list as List<Any>) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val imageView = ImageView(parent.context)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        // The cell fills the full width at a fixed height of 110 dp, converted to pixels for the
        // device. Center crop fills that box without distorting the image.
        imageView.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(parent.context, 110f))
        // The binding's root is the image view itself, which bindItem gets back through itemView.
        return BindingViewHolder(ViewBinding { imageView })
    }

    override fun bindItem(itemHolder: BindingViewHolder, itemData: Any?) {
        // loadAny receives the item as it is, so the image loader decides how to treat each item
        // type.
        ImageLoader.instance.loadAny(itemHolder.itemView as ImageView, itemData)
    }
}
