/*
 * Keeps the row's binding; getBinding returns it with an unchecked cast, so a wrong type fails
 * where the caller uses it.
 */
package app.adapter

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

open class BindingViewHolder(binding: ViewBinding) :
    RecyclerView.ViewHolder(binding.root) {
    private val binding: ViewBinding
    fun <VB : ViewBinding> getBinding(): VB {
        return binding as VB
    }

    init {
        this.binding = binding
    }
}
