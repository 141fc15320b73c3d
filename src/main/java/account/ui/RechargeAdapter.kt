/*
 * Binds order records into rows of two kinds, chosen by orderType. "1" is a purchase row with a
 * fixed coin icon, a name built from a string resource plus the formatted amount, and a fixed
 * unit. Any other value is a trade row named after its evidence, whose icon and tips badge depend
 * on evidenceType. Both kinds end with the order number and the same formatted amount.
 */
package account.ui

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import app.adapter.BaseBindingAdapter
import app.adapter.BindingViewHolder
import com.solsavio.account.R
import com.solsavio.account.databinding.ItemRechargeBinding
import com.solsavio.common.BaseApplication
import com.solsavio.common.imageloader.ImageLoader
import com.solsavio.common.utils.MoneyFormatter
import com.solsavio.pay.model.OrderModel

@SuppressLint("SetTextI18n")
class RechargeAdapter(list: MutableList<OrderModel>) : BaseBindingAdapter<OrderModel, ItemRechargeBinding>(list) {

    override fun bindItem(holder: BindingViewHolder, model: OrderModel?) {
        model ?: return
        val binding = holder.getBinding<ItemRechargeBinding>()
        // The tips badge is hidden first because only evidence types "1", "2" and "4" turn it back
        // on. Purchase rows, type "3" and unknown types therefore never keep a badge left over
        // from an earlier bind of the same view.
        binding.ivTips.visibility = View.GONE
        binding.tvDate.text = model.createTime
        // A null amount is formatted as 0.0. The one string is reused in the purchase name and in
        // tvMoney, so both always agree.
        val money = MoneyFormatter.format(model.amount ?: 0.0)
        if (model.orderType == "1") {
            /*充值*/
            binding.tvName.text = "${BaseApplication.instance?.getString(R.string.baoquan_money)}购买充值${money}个"
            binding.ivStatus.setImageResource(R.drawable.ic_coin2)
            binding.tvMoneyUnit.text = "元"
        } else {
            /*交易*/
            binding.tvMoneyUnit.text = BaseApplication.instance?.getString(R.string.money_unit)
            binding.tvName.text = model.evidenceName
            binding.tvName.ellipsize = TextUtils.TruncateAt.END
            when (model.evidenceType) {
                "1" -> {
                    binding.ivTips.visibility = View.VISIBLE
                    binding.ivTips.setImageResource(R.drawable.ic_order_take_pic)
                    ImageLoader.instance.loadWithRadius(binding.ivStatus, model.thumbnailOssUrl,10)
                }

                "2" -> {
                    binding.ivTips.visibility = View.VISIBLE
                    binding.ivTips.setImageResource(R.drawable.ic_order_video_tap)
                    ImageLoader.instance.loadWithRadius(binding.ivStatus, model.thumbnailOssUrl, 10)

                }

                "3" -> {
                    binding.ivStatus.setImageResource(R.drawable.ic_order_record)
                }

                "4" -> {
                    binding.ivTips.visibility = View.VISIBLE
                    binding.ivTips.setImageResource(R.drawable.ic_order_screen)
                    ImageLoader.instance.loadWithRadius(binding.ivStatus, model.thumbnailOssUrl, 10)
                }

                else -> {
                    // Unknown evidence types still go through the loader with an empty path, the
                    // same call shape as types "1", "2" and "4", rather than leaving ivStatus
                    // unset.
                    ImageLoader.instance.loadWithRadius(binding.ivStatus, "", 10)
                }
            }
        }
        binding.tvOrderNo.text = "订单编号：" + model.orderId
        binding.tvMoney.text = money
    }
}
