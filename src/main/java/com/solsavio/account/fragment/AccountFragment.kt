/*
 * Shows the account page and reloads it on creation, on every resume, on pull-to-refresh and on
 * user events from RxBus, each time through refresh. The overrides of AccountContract.View fill in
 * the page: user info, verification status, unread count and a sync toast. showAuthInfo keeps the
 * last AuthModel so the verification and promotion clicks can pass it back. Clicks map view ids
 * either to presenter calls or to route paths.
 */
package com.solsavio.account.fragment

import account.R
import android.view.View
import app.refresh.ScrollListener
import com.solsavio.account.databinding.FragmentAccountBinding
import com.solsavio.account.presenter.AccountPresenter
import com.solsavio.common.base.BaseFragment
import com.solsavio.common.bus.RxBus
import com.solsavio.common.bus.RxEvent
import com.solsavio.common.model.AuthModel
import com.solsavio.common.model.UserInfoModel
import com.solsavio.common.utils.helper.AccountHelper
import config.AppStorage
import contract.AccountContract
import java.text.DecimalFormat

/**
 * 我的: 用户名, 手机号, 积分余额, 实名状态与未读消息; 打开, 下拉与收到用户事件时刷新
 */
class AccountFragment : BaseFragment<FragmentAccountBinding>(), AccountContract.View, View.OnClickListener, ScrollListener {
    private val presenter: AccountPresenter by lazy { createPresenter(AccountPresenter::class.java) }
    /**
     * This is null until showAuthInfo runs, and it becomes null again if showAuthInfo receives
     * null; clicks pass whatever value is stored at that moment.
     */
    private var authModel: AuthModel? = null

    override fun initView() {
        super.initView()
        binding.tvVersion.text = "当前版本 V${AppStorage.appVersion}"
    }

    override fun initData() {
        super.initData()
        refresh()
    }

    override fun onResume() {
        super.onResume()
        refresh()
    }

    override fun initListener() {
        super.initListener()
        binding.xRefresh.setOnRefreshListener(this)
        bindClickListener(this, binding.rlSwitch, binding.llScan, binding.llAuthType, binding.rlKol, binding.rlOrder, binding.llRecharge,
            binding.rlMessage, binding.rlHelp, binding.rlCancellation, binding.rlSignOut)
        addDisposable(RxBus.instance.subscribe { event -> handleEvent(event) })
    }

    /**
     * 子账号另取主账号信息 (注销页显示主账号手机号)
     */
    private fun refresh() {
        presenter.refreshAll()
        if (AccountHelper.isSubAccount()) {
            presenter.loadMainInfo()
        }
    }

    override fun onScrollStart() {
        refresh()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.rl_switch -> presenter.checkUserRoles()
            R.id.ll_scan -> presenter.requestScanPermission()
            R.id.ll_auth_type -> presenter.routeByAuthStatus(authModel)
            R.id.rl_kol -> presenter.ensureStoragePermission(authModel)
            R.id.rl_order -> navigate("/account/OrderActivity")
            R.id.ll_recharge -> navigate("/account/RechargeActivity")
            R.id.rl_message -> navigate("/account/MessageActivity")
            R.id.rl_help -> navigate("/account/HelpActivity")
            R.id.rl_cancellation -> presenter.openCancellation()
            R.id.rl_sign_out -> presenter.logout()
        }
    }

    private fun handleEvent(event: RxEvent) {
        // Only APP_USER_INFO_UPDATE with a payload of exactly false skips the reload; any other
        // payload, or none, refreshes. The message count arrives as a Long and is narrowed to Int
        // for the badge.
        when (event.action) {
            // 本页取回用户信息后所发的事件带 false, 不再重取
            "com.solsavio.baoquan.APP_USER_INFO_UPDATE" -> if (event.serializable != false) refresh()
            "com.solsavio.baoquan.APP_USER_STATE_INFO_UPDATE" -> presenter.loadAuthInfo()
            "com.solsavio.baoquan.APP_USER_SWITCH" -> refresh()
            "com.solsavio.baoquan.APP_USER_MESSAGE_UPDATE" -> showUnread(event.getLong(0).toInt())
        }
    }

    override fun showUserInfo(model: UserInfoModel?) {
        // The pull-to-refresh spinner stops before the null check, so a null model still ends the
        // refresh.
        binding.xRefresh.finishRefreshing()
        model ?: return
        // Falls back to the phone number only when userName is null; an empty name shows as blank.
        binding.tvAccount.text = model.userName ?: model.phoneNumber
        binding.tvMobile.text = model.phoneNumber
        // The 0.## pattern drops trailing zeros and keeps at most two decimals: 12.5 shows as
        // 12.5, 3.0 as 3, 0.456 as 0.46, and a null balance as 0.
        binding.tvMoney.text = DecimalFormat("0.##").format(model.balance ?: 0.0)
        binding.tvIdentiTg.text = if (AccountHelper.isSubAccount()) "企业子账号" else "个人账号"
    }

    /**
     * 实名状态; 实名信息再以 APP_USER_AUTH_INFO_UPDATE 交给首页
     */
    override fun showAuthInfo(model: AuthModel?) {
        authModel = model
        // realStatus 1, 2 and 3 mean under review, failed and verified; a null model, a null
        // status or any other number shows as unverified.
        binding.tvAuth.text = when (model?.realStatus) {
            1 -> "审核中"
            2 -> "认证失败"
            3 -> "已实名"
            else -> "未实名"
        }
        model?.let { RxBus.instance.post(RxEvent("com.solsavio.baoquan.APP_USER_AUTH_INFO_UPDATE", it)) }
    }

    /**
     * 未读消息数, 同时通知首页
     */
    override fun showUserStatus(count: Int?) {
        showUnread(count ?: 0)
        // A null count becomes 0 for both the badge and the posted event, and the event carries it
        // as a Long.
        RxBus.instance.post(RxEvent("com.solsavio.baoquan.APP_USER_MESSAGE_UPDATE", (count ?: 0).toLong()))
    }

    private fun showUnread(count: Int) {
        binding.tvMessage.text = count.toString()
        binding.tvMessage.visibility = if (count > 0) View.VISIBLE else View.GONE
    }

    override fun showSyncResult(count: Long) {
        showToast("已同步${count}条")
    }
}
