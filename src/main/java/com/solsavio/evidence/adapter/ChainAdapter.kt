/*
 * Binds one blockchain attestation row: the file name, followed by its label in parentheses when a
 * label is set, then the hash and the creation time.
 */
package com.solsavio.evidence.adapter

import app.adapter.BaseBindingAdapter
import app.adapter.BindingViewHolder
import com.solsavio.evidence.databinding.ItemChainBinding
import com.solsavio.evidence.model.ChainModel

/**
 * 区块链存证的一行: 文件名称 (标签), 哈希, 存证时间
 */
class ChainAdapter(list: MutableList<ChainModel>) : BaseBindingAdapter<ChainModel, ItemChainBinding>(list) {

    override fun bindItem(itemHolder: BindingViewHolder, itemData: ChainModel?) {
        // A null item leaves the holder's views as they were.
        itemData ?: return
        val binding = itemHolder.getBinding<ItemChainBinding>()
        // For example, fileName "a.pdf" with label "contract" shows "a.pdf (contract)", while a
        // null or empty label shows "a.pdf" alone.
        binding.tvName.text = if (itemData.label.isNullOrEmpty()) itemData.fileName else "${itemData.fileName} (${itemData.label})"
        binding.tvHash.text = itemData.fileHash
        binding.tvTime.text = itemData.createTime
    }
}
