/*
 * Binds withdrawal records into rows showing the formatted amount (0.0 when null), the application
 * time, the bank card and a colored status label.
 */
package account.ui

import android.annotation.SuppressLint
import app.adapter.BaseBindingAdapter
import app.adapter.BindingViewHolder
import com.solsavio.account.R
import com.solsavio.account.databinding.ItemWithdrawalBinding
import com.solsavio.account.model.WithdrawalModel
import com.solsavio.common.utils.MoneyFormatter
import com.solsavio.common.utils.setTextWithColor

@SuppressLint("SetTextI18n")
class WithdrawalAdapter(list: MutableList<WithdrawalModel>) :
    BaseBindingAdapter<WithdrawalModel, ItemWithdrawalBinding>(list) {

    override fun bindItem(holder: BindingViewHolder, model: WithdrawalModel?) {
        model ?: return

        val binding = holder.getBinding<ItemWithdrawalBinding>()
        binding.tvMoney.text = MoneyFormatter.format(model.withdrawalAmount ?: 0.0)
        binding.tvDate.text = "申请提现时间：${model.createTime}"
        binding.tvBankName.text = "提现银行卡号：${model.bankCard}"
        // Statuses 0 and 1 get blue labels, 2 gets grey, and 3 and 4 share one red failure label.
        // Any other status sets nothing, so a reused row keeps its previous label.
        when (model.status) {
            0 -> binding.tvState.setTextWithColor("审核中", R.color.blue_3d81f2)
            1 -> binding.tvState.setTextWithColor("兑现中", R.color.blue_3d81f2)
            2 -> binding.tvState.setTextWithColor("已打款", R.color.grey_858b9c)
            3, 4 -> binding.tvState.setTextWithColor("提现失败", R.color.red_fa6464)
        }
    }
}
