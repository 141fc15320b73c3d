/*
 * Feedback screen that fills the hotline and working hours from cached basic config and keeps a
 * live character counter on the description. On submit it maps the checked toggle to a
 * question-type code and passes that code and the typed text to FeedbackPresenter. The presenter
 * is lazy, so it is first created when submit is tapped.
 */
package com.solsavio.account.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.solsavio.account.databinding.ActivityFeedBackBinding
import com.solsavio.account.presenter.FeedbackPresenter
import com.solsavio.common.base.BaseTitleActivity
import com.solsavio.common.utils.helper.ConfigHelper
import res.R
import watcher.SimpleTextWatcher

/**
 * 意见反馈: 选问题类型, 填写描述后提交; 页面列出客服热线与工作时间
 */
@Route(path = "/account/FeedBackActivity")
class FeedBackActivity : BaseTitleActivity<ActivityFeedBackBinding>() {
    private val presenter: FeedbackPresenter by lazy { createPresenter(FeedbackPresenter::class.java) }

    override fun initView() {
        super.initView()
        // If no basic info is cached, the hotline and working-hour views keep their layout
        // defaults.
        ConfigHelper.getBasicInfo()?.let {
            binding.tvHotPhone.text = it.telephone
            binding.tvWorkTimeContent.text = it.workTime
        }
    }

    override fun initListener() {
        super.initListener()
        binding.etDescribe.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Shows the current length over 200, so 37 typed characters display "37/200"; this
                // line only displays the count and does not cut the text.
                binding.tvFontSize.text = "${s.length}/200"
            }
        })
        binding.btnSubmit.setOnClickListener {
            // 问题类型: 0 使用问题, 1 提交问题, 2 认证问题
            val questionType = when (binding.tgGroup.checkedRadioButtonId) {
                // The codes are strings, and any id not listed here, including no selection at
                // all, falls through to "0".
                R.id.tb_submit -> "1"
                R.id.tb_authentication -> "2"
                else -> "0"
            }
            presenter.submitFeedback(questionType, getInputText(binding.etDescribe))
        }
    }
}
