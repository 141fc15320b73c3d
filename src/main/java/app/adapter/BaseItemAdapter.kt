package app.adapter

import androidx.recyclerview.widget.RecyclerView
import com.solsavio.common.base.binding.BaseItemType
import listener.RoleClickListener

/**
 * @description: 布局泛型
 */
abstract class BaseItemAdapter<T> : RecyclerView.Adapter<BindingViewHolder> {
    /**
     * 单一类型Model
     */
    private var model: T? = null

    /**
     * 列表类型list
     */
    private var list: MutableList<T> = mutableListOf()

    /**
     * Set only by the constructors; setList and setModel never change it, so a no-arg adapter
     * stays MODEL.
     */
    private var itemType =BaseItemType.MODEL

    var clickListener: RoleClickListener? = null

    constructor()

    constructor(t: T?) {
        if (t != null) {
            setModel(t)
            itemType = BaseItemType.MODEL
        }
    }

    constructor(items: List<T>?) {
        if (items != null) {
            setList(items)
            itemType = BaseItemType.LIST
        }
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        // Position is read at click time, so it stays correct after items move.
        holder.itemView.setOnClickListener { clickListener?.onItemClick(holder.absoluteAdapterPosition) }
        //获取数据
        val itemData = when (itemType) {
            BaseItemType.LIST -> {
                list[position]
            }
            BaseItemType.MODEL -> {
                model
            }
        }
        //回填到对应位置
        bindItem(holder, itemData)

    }

    override fun getItemCount(): Int {
        return when (itemType) {
            BaseItemType.LIST -> {
                list.size
            }
            BaseItemType.MODEL -> {
                // MODEL mode shows its model as one row, and no row without one.
                if (model != null) 1 else 0
            }
        }
    }

    //绑定数据
    abstract fun bindItem(itemHolder: BindingViewHolder, itemData: T?)

    /**
     * Returns the backing list; edits through it skip notifyDataSetChanged.
     */
    fun getList(): MutableList<T> {
        return list
    }

    fun getModel(): T? {
        return model
    }
    fun setList(newDataList: List<T>) {
        // A different list replaces the contents; passing the backing list leaves its
        // contents unchanged.
        if (list !== newDataList) {
            list.clear()
            if (newDataList.isNotEmpty()) {
                list.addAll(newDataList)
            }
        } else {
            // the argument is the backing list itself, so copy it before clearing
            val items = ArrayList(newDataList)
            list.clear()
            if (items.isNotEmpty()) {
                list.addAll(items)
            }
        }
        notifyDataSetChanged()
    }

    fun setModel(newBean: T?) {
        model = newBean
        notifyDataSetChanged()
    }

}
