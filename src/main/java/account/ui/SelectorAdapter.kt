/*
 * Keeps a fixed number of picture slots. resetSlots builds empty entries with only the first
 * visible as the add slot. fillSlot stores a path and key at an index and reveals the next entry
 * as the add slot. removeSlot deletes one entry, rebuilds the list padded back to slotCount, and
 * shows the add slot after the last picture. Every change mutates the models and then redraws the
 * whole list.
 */
package account.ui

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import app.adapter.BaseBindingAdapter
import app.adapter.BindingViewHolder
import com.solsavio.account.R
import com.solsavio.account.databinding.ItemSelectorBinding
import com.solsavio.account.model.SelectorModel
import com.solsavio.common.imageloader.ImageLoader

@SuppressLint("NotifyDataSetChanged")
class SelectorAdapter(list: MutableList<SelectorModel>) :
    BaseBindingAdapter<SelectorModel, ItemSelectorBinding>(list) {

    /** 槽位总数（含加号位） */
    private var slotCount = 0

    /* ============== ViewHolder 绑定 ============== */
    override fun bindItem(holder: BindingViewHolder, model: SelectorModel?) {
        model ?: return
        val binding = holder.getBinding<ItemSelectorBinding>()

        // 控制整个条目可见性
        binding.square.visibility = if (model.show) View.VISIBLE else View.GONE
        if (!model.show) return

        if (TextUtils.isEmpty(model.sourcePath)) {
            // 加号位
            binding.ivDel.visibility = View.GONE
            ImageLoader.instance.loadWithError(binding.ivPic, "", R.drawable.ic_default_photo)
        } else {
            // 已上传的图片，支持删除
            binding.ivDel.visibility = View.VISIBLE
            binding.ivDel.setOnClickListener { onDeleteClick(holder, it) }
            ImageLoader.instance.loadWithError(binding.ivPic, model.sourcePath, R.drawable.ic_default_photo)
        }
    }

    /* ============== 删除按钮回调 ============== */
    private fun onDeleteClick(holder: BindingViewHolder, v: View) {
        // The position is read at tap time, not bind time, so after earlier removals have shifted
        // rows the tapped entry is still the one removed.
        removeSlot(holder.absoluteAdapterPosition)
    }

    /* ============== 对外 API ============== */

    /** 获取所有有效 objectKey */
    fun getObjectKeys(): MutableList<String> {
        return mutableListOf<String>().apply {
            for (i in 0 until getList().count()) {
                val item = getList()[i]
                // Null or empty keys are skipped, so the result holds keys of filled slots only,
                // in list order.
                if (!TextUtils.isEmpty(item.objectKey)) add(item.objectKey!!)
            }
        }
    }

    /** 根据总槽位重置，自动把第 0 位设为加号 */
    fun resetSlots(num: Int = 0) {
        slotCount = num
        val newList = mutableListOf<SelectorModel>().apply {
            for (i in 0 until num) {
                // Example: resetSlots(3) yields three empty entries whose show flags are true,
                // false, false.
                add(SelectorModel("", i == 0))
            }
        }
        this.getList().clear()
        this.setList(newList)
        notifyDataSetChanged()
    }

    /** 删除指定位置的图片，并把图片后的第一位设为加号 */
    fun removeSlot(position: Int = 0) {
        // Positions past the end are ignored, and so is -1 (NO_POSITION), as from a second tap
        // before the relayout of the first.
        if (position !in getList().indices) return
        /* 删除 */
        getList().removeAt(position)
        // Example with slotCount 3, pictures A and B, and the add slot at 2. Removing A leaves [B,
        // add]. Copying keeps each show flag and forces index 0 visible, imgCount becomes 1, one
        // hidden empty entry pads the list to 3, and index 1 is set visible, giving [B, add,
        // hidden].
        val newList = mutableListOf<SelectorModel>().apply {
            var imgCount = 0
            getList().forEachIndexed { idx, item ->
                if (!TextUtils.isEmpty(item.sourcePath)) imgCount++
                val isShow = if (idx == 0) true else item.show
                add(SelectorModel(
                        item.sourcePath,
                        isShow).apply { objectKey = item.objectKey })
            }
            /* 补足总数为 slotCount，剩余设为空 */
            if (size < slotCount) {
                for (i in size until slotCount) add(SelectorModel("", false))
            }
            // 如果已有图片，在最后一张图片后面显示“+”号
            if (imgCount != 0 && imgCount < slotCount) {
                this[imgCount].show = true
            }
        }
        getList().clear()
        setList(newList)
        notifyDataSetChanged()
    }

    /** 填充槽位：index 为填充位置，自动把下一位设为加号 */
    fun fillSlot(index: Int = 0, sourcePath: String = "", objectKey: String = "") {
        if (index >= getList().size) return
        // 下一位设为加号
        if (index < slotCount - 1) {
            getList()[index + 1].show = true
            getList()[index + 1].sourcePath = ""
            getList()[index + 1].objectKey = ""
        }
        // 填充当前位
        getList()[index].apply {
            this.show = true
            this.sourcePath = sourcePath
            this.objectKey = objectKey
        }
        notifyDataSetChanged()
    }
}
