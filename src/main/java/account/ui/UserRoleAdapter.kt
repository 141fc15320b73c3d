/*
 * Labels each identity row: role "1" gives the enterprise-sub-account caption with the enterprise
 * name, or an empty name when that is null; any other role, or a null item, gives the
 * personal-account caption.
 */
package account.ui

import app.adapter.BaseBindingAdapter
import app.adapter.BindingViewHolder
import com.solsavio.account.databinding.ItemUserRoleBinding
import com.solsavio.common.model.UserRoleModel

/**
 * 身份列表: 个人账号或企业子账号所属的企业
 */
class UserRoleAdapter(list: MutableList<UserRoleModel>) : BaseBindingAdapter<UserRoleModel, ItemUserRoleBinding>(list) {

    override fun bindItem(itemHolder: BindingViewHolder, itemData: UserRoleModel?) {
        val binding = itemHolder.getBinding<ItemUserRoleBinding>()
        binding.tvName.text = if ("1" == itemData?.role) "企业子账号：${itemData.enterpriseName ?: ""}" else "个人账号"
    }
}
