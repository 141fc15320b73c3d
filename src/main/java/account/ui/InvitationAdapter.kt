/*
 * Binds each invitation record into a row: the phone text from FileSizeFormatter after a fixed
 * prefix, with an empty string for a null phone; a tips icon shown only when kolStatus equals 2;
 * an invite counter; and a registration time line.
 */
package account.ui

import android.annotation.SuppressLint
import android.view.View
import app.adapter.BaseBindingAdapter
import app.adapter.BindingViewHolder
import com.solsavio.account.databinding.ItemInvitationBinding
import com.solsavio.account.model.InvitationModel
import com.solsavio.base.utils.FileSizeFormatter

@SuppressLint("SetTextI18n")
class InvitationAdapter(list: MutableList<InvitationModel>) :
    BaseBindingAdapter<InvitationModel, ItemInvitationBinding>(list) {

    override fun bindItem(holder: BindingViewHolder, model: InvitationModel?) {
        model ?: return
        val binding = holder.getBinding<ItemInvitationBinding>()
        binding.tvMobile.text = "邀请" + FileSizeFormatter.format(model.phone ?: "")
        binding.ivTips.visibility = if (model.kolStatus == 2) View.VISIBLE else View.GONE
        // A zero count hides the whole counter layout and leaves tvCount untouched. Any other
        // value, including a negative one, is shown as its plain number.
        if (model.inviteNum == 0) {
            binding.llCount.visibility = View.GONE
        } else {
            binding.llCount.visibility = View.VISIBLE
            binding.tvCount.text = model.inviteNum.toString()
        }
        binding.tvDate.text = "注册时间：${model.createTime}"

    }
}
