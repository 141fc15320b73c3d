/*
 * Identity picker shown after login. It reads the role list cached by AccountHelper, shows it, and
 * hands the tapped role to UserSwitchToMainPresenter.
 */
package com.solsavio.account.activity

import account.ui.UserRoleAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import com.solsavio.account.databinding.ActivitySwitchBinding
import com.solsavio.account.presenter.UserSwitchToMainPresenter
import com.solsavio.common.base.BaseTitleActivity
import com.solsavio.common.model.UserRoleModel
import com.solsavio.common.utils.helper.AccountHelper
import listener.RoleClickListener

/**
 * 登录后选择身份: 列出登录手机号下的全部身份, 选中后进入主页
 */
@Route(path = "/account/UserIdentityActivity")
class UserIdentityActivity : BaseTitleActivity<ActivitySwitchBinding>() {
    /**
     * A null cached list becomes empty, leaving nothing to pick.
     */
    private val list: MutableList<UserRoleModel> by lazy { AccountHelper.getRoleList() ?: mutableListOf() }
    private val adapter: UserRoleAdapter by lazy { UserRoleAdapter(arrayListOf()) }
    private val presenter: UserSwitchToMainPresenter by lazy { createPresenter(UserSwitchToMainPresenter::class.java) }

    override fun initView() {
        super.initView()
        binding.tvTitle.text = "选择身份"
        binding.tvContent.text = "您的手机号有多个身份，请选择本次登录的身份："
    }

    override fun initData() {
        super.initData()
        binding.xrvUser.adapter = adapter
        // Click positions are looked up in this same list, so rows and roles match only while the
        // adapter keeps its order.
        adapter.setList(list)
    }

    override fun initListener() {
        super.initListener()
        // The chosen role is passed whole to the presenter.
        adapter.clickListener = RoleClickListener { position -> presenter.switchUser(list[position]) }
    }
}
