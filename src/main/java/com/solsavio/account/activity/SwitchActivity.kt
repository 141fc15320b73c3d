/*
 * Shows the roles the user can switch to and hands a tapped role to the presenter. The heading
 * text depends on the current role. The role list is read once, lazily. initData removes the
 * current role from that same list before giving it to the adapter, and the click handler indexes
 * into it too.
 */
package com.solsavio.account.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.solsavio.account.databinding.ActivitySwitchBinding
import com.solsavio.account.presenter.UserSwitchPresenter
import com.solsavio.common.base.BaseTitleActivity
import com.solsavio.common.model.UserRoleModel
import com.solsavio.common.utils.helper.AccountHelper
import account.ui.UserRoleAdapter
import listener.RoleClickListener

@Route(path = "/account/SwitchActivity")
class SwitchActivity : BaseTitleActivity<ActivitySwitchBinding>() {

    /**
     * Must be non-null by the time initData runs, since every later access uses !!.
     */
    private val list: MutableList<UserRoleModel>? by lazy { AccountHelper.getRoleList() }
    private val adapter: UserRoleAdapter by lazy { UserRoleAdapter(arrayListOf()) }
    private val presenter: UserSwitchPresenter by lazy { createPresenter(UserSwitchPresenter::class.java) }

    override fun initView() {
        super.initView()
        titleBuilder.setTitle("切换身份")
            .build()
        // Role "1" gets the switch-to-personal texts; any other value, null included, gets the
        // enterprise sub-account texts.
        if ("1" == AccountHelper.getRole()) {
            binding.tvTitle.text = "切换至个人账号"
            binding.tvContent.text = "您已登录企业/组织子账号，您可以选切换至个人账号："
        } else {
            binding.tvTitle.text = "切换至企业子账号"
            binding.tvContent.text = "您已在企业/组织绑定了账号，您可以选择切换企业子账号："
        }
    }

    override fun initData() {
        super.initData()
        binding.xrvUser.adapter = adapter
        // Drop the role the user is currently logged in with
        for (i in list!!.indices.reversed()){
            if (list!![i].role == AccountHelper.getRole()){
                list!!.removeAt(i)
            }
        }
        adapter.setList(list!!)
    }

    override fun initListener() {
        super.initListener()
        adapter.clickListener = object : RoleClickListener {
            override fun onItemClick(position: Int) {
                // The position is looked up in the filtered list, the one given to setList.
                presenter.switchUser(list!![position])
            }
        }
    }
}
