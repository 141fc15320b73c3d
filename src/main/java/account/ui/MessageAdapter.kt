/*
 * Binds message rows of two kinds. A row carrying an announcement shows its date, title, audience
 * and content in dark text with no unread dot. A plain message shows its title, in dark text with
 * the dot while unread and in grey once read. markRead turns a plain message into a read one and
 * rebinds only that row.
 */
package account.ui

import android.annotation.SuppressLint
import android.view.View
import androidx.core.content.ContextCompat
import app.adapter.BaseBindingAdapter
import app.adapter.BindingViewHolder
import com.solsavio.account.R
import com.solsavio.account.databinding.ItemMessageBinding
import com.solsavio.account.model.MessageModel

@SuppressLint("SetTextI18n")
class MessageAdapter(var messages: MutableList<MessageModel>) : BaseBindingAdapter<MessageModel, ItemMessageBinding>(messages) {

    override fun bindItem(holder: BindingViewHolder, model: MessageModel?) {
        model ?: return
        val binding = holder.getBinding<ItemMessageBinding>()
        if (model.announcement != null) {
            model.announcement?.let { ann ->
                binding.tvDate.text = ann.createdAt
                binding.tvDot.visibility = View.GONE
                binding.tvContent.text = "【${ann.title}】${ann.audience ?: ""}：  ${ann.content}"
                binding.tvContent.setTextColor(ContextCompat.getColor(context, R.color.black_111b34))
            }

        } else {
            binding.tvDate.text = model.createTime
            if (model.isRead) {
                binding.tvContent.text = model.newsTitle
            } else {
                // Unread titles get leading spaces at the same moment the dot below is made
                // visible. Read titles get neither.
                binding.tvContent.text = "      ${model.newsTitle}"
            }
            binding.tvDot.visibility = if (model.isRead) View.GONE else View.VISIBLE
            binding.tvContent.setTextColor(
                ContextCompat.getColor(context, if (model.isRead) R.color.grey_858b9c else R.color.black_111b34)
            )
        }
    }

    fun markRead(position: Int) {
        val item = getList().getOrNull(position) ?: return
        // Out-of-range positions and announcement rows return without changing anything, so no
        // rebind is requested for them.
        if (item.announcement != null) return
        item.isRead = true
        notifyItemChanged(position)
    }
}
