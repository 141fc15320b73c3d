/*
 * Feeds a carousel from either a list of integers or a list of URL strings, which replace each
 * other wholesale and refresh the whole adapter. Each page is a full-size, centre-cropped
 * ImageView filled by the shared image loader. Clicks report the wrapped list index, not the
 * adapter position.
 */
package adapter

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.solsavio.common.imageloader.ImageLoader

/**
 * 轮播图适配器: 多于一张时页数取 Int.MAX_VALUE, 位置对张数取余实现循环
 */
class BannerAdapter : RecyclerView.Adapter<BannerAdapter.Holder>() {
    private var items: List<Any?> = emptyList()
    private var listener: OnItemClickListener? = null

    fun setImageList(imageIds: ArrayList<Int>?) {
        items = imageIds ?: emptyList()
        notifyDataSetChanged()
    }

    fun setUrlList(urls: List<String>) {
        items = urls
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    /**
     * One item gives a count of 1, so it does not loop; an empty list gives 0, so
     * onBindViewHolder, whose modulo would divide by zero, is never reached.
     */
    override fun getItemCount(): Int = if (items.size > 1) Int.MAX_VALUE else items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val image = ImageView(parent.context)
        image.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        return Holder(image)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // With 3 URLs, position 7 gives index 7 % 3 = 1, the second URL.
        val index = position % items.size
        ImageLoader.instance.loadAny(holder.image, items[index])
        // The listener is read when the click happens, so one set after binding still receives
        // clicks.
        holder.image.setOnClickListener { listener?.onItemClick(index) }
    }

    class Holder(val image: ImageView) : RecyclerView.ViewHolder(image)

    fun interface OnItemClickListener {
        fun onItemClick(position: Int)
    }
}
