/*
 * Binds one online evidence row and wires its state button. Rows with chainStatus "1" show a label
 * that does nothing on tap, and other rows pass a tap on the button to the onChain callback with
 * that row's model.
 */
package com.solsavio.evidence.adapter

import android.view.View
import app.adapter.BaseBindingAdapter
import app.adapter.BindingViewHolder
import com.solsavio.evidence.databinding.ItemOnlineBinding
import com.solsavio.evidence.model.OnlineModel

/**
 * 在线取证的一行: 未上链时点"上链"交给 onChain
 */
class OnlineAdapter(list: MutableList<OnlineModel>, private val onChain: (OnlineModel) -> Unit) :
    BaseBindingAdapter<OnlineModel, ItemOnlineBinding>(list) {

    override fun bindItem(itemHolder: BindingViewHolder, itemData: OnlineModel?) {
        itemData ?: return
        val binding = itemHolder.getBinding<ItemOnlineBinding>()
        binding.tvTitle.text = itemData.title
        binding.tvTime.text = itemData.createTime
        val onChained = "1" == itemData.chainStatus
        binding.tvState.text = if (onChained) "已上链" else "上链"
        // The listener is cleared on rows already on chain because holders are reused. A holder
        // first bound to a row not yet on chain would otherwise keep calling onChain.
        binding.tvState.setOnClickListener(if (onChained) null else View.OnClickListener { onChain(itemData) })
    }
}
