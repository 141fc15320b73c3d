/*
 * Detail page for a MessageModel passed as bundleBean. An announcement fills title, time,
 * audience, body and sender. A plain message shows its time and its newsTitle as the body, and
 * hides the audience and sender rows.
 */
package com.solsavio.account.activity

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.solsavio.account.databinding.ActivityMessageContentBinding
import com.solsavio.account.model.MessageModel
import com.solsavio.common.base.BaseTitleActivity

/**
 * 消息详情: 公告显示标题, 时间, 对象, 正文与发布方; 普通消息显示时间与内容
 */
@Route(path = "/account/MessageContentActivity")
class MessageContentActivity : BaseTitleActivity<ActivityMessageContentBinding>() {

    override fun initView() {
        super.initView()
        // Hard cast, so opening without a MessageModel extra throws here.
        val model = intent.getSerializableExtra("bundleBean") as MessageModel
        val announcement = model.announcement
        if (announcement != null) {
            // A null title, audience or sender falls back to an empty string.
            titleBuilder.setTitle(announcement.title ?: "")
            binding.tvTime.text = announcement.createdAt
            binding.tvAudience.text = announcement.audience ?: ""
            binding.tvDialogContainer.text = announcement.content
            binding.tvBottomText.text = announcement.sender ?: ""
        } else {
            binding.tvTime.text = model.createTime
            // newsTitle is the only text a plain message shows.
            binding.tvDialogContainer.text = model.newsTitle
            binding.tvAudience.visibility = View.GONE
            binding.tvBottomText.visibility = View.GONE
        }
    }
}
