/*
 * Binds one commission record per row: the amount is formatted by the shared money formatter and
 * prefixed with a plus sign, and the creation time string is shown unchanged.
 */
package account.ui

import app.adapter.BaseBindingAdapter
import app.adapter.BindingViewHolder
import com.solsavio.account.databinding.ItemCommissionBinding
import com.solsavio.account.model.CommissionModel
import com.solsavio.common.utils.MoneyFormatter

/**
 * 佣金记录: 金额与时间
 */
class CommissionAdapter(list: MutableList<CommissionModel>) : BaseBindingAdapter<CommissionModel, ItemCommissionBinding>(list) {

    override fun bindItem(holder: BindingViewHolder, model: CommissionModel?) {
        // A null item leaves the row's views as they are.
        model ?: return
        val binding = holder.getBinding<ItemCommissionBinding>()
        // A null amount is formatted as 0.0, so the row reads "+" followed by the formatted zero.
        binding.tvMoney.text = "+" + MoneyFormatter.format(model.amount ?: 0.0)
        binding.tvDate.text = model.createTime
    }
}
