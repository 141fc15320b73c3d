/*
 * Shows an account cancellation notice page. initView moves the main layout down by the status bar
 * height. It then fills the phone field in one of two ways: from the main account's parent phone
 * for a sub-account, or otherwise from the platform basic info, which also shows the hotline hints
 * and hides the sub-account texts. The back control only finishes the activity.
 */
package com.solsavio.account.activity

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.solsavio.account.databinding.ActivityCancellationBinding
import com.solsavio.common.base.BaseActivity
import com.solsavio.common.utils.helper.AccountHelper
import com.solsavio.common.utils.helper.ConfigHelper

import config.AppStorage

@Route(path = "/account/CancellationActivity")
class CancellationActivity : BaseActivity<ActivityCancellationBinding>() {
    override fun initView() {
        super.initView()
        immersiveBar().setLight(false)
        //topmargin
        binding.rlMain.layoutParams = binding.rlMain.layoutParams.let {
            (it as RelativeLayout.LayoutParams).apply {
                // Uses the stored status bar height as the top margin. The cast requires rlMain's
                // layout params to be RelativeLayout.LayoutParams; any other type throws
                // ClassCastException.
                topMargin = AppStorage.statusBarHeight
            }
        }
        if(AccountHelper.isSubAccount()) {
            val mainAccountInfo = AccountHelper.getMainInfo()
            // Shows "--" when there is no main info or its parentPhone is null. The work time view
            // is not set in this branch.
            binding.tvPhone.text = mainAccountInfo?.parentPhone ?: "--"
        }else {
            // If basic info is null, the phone and work time keep their layout defaults, but the
            // hint views below are still shown or hidden.
            ConfigHelper.getBasicInfo()?.let {
                binding.tvPhone.text = it.telephone
                binding.tvWorkTime.text = it.workTime
            }
            setupViews(binding.llHint2, binding.tvHint3, binding.tvConfirm1, binding.llWorktime)
            setupTexts(binding.tvConfirm1Sub, binding.tvHint3Sub)
        }

    }

    /**
     * 主账号: 显示客服热线与工作时间等提示
     */
    private fun setupViews(vararg views: View) {
        views.forEach { it.visibility = View.VISIBLE }
    }

    /**
     * 主账号: 隐藏子账号的提示
     */
    private fun setupTexts(vararg texts: TextView) {
        texts.forEach { it.visibility = View.GONE }
    }

    override fun initListener() {
        super.initListener()
        binding.llMainLeft.setOnClickListener {
            finish()
        }
    }
}
