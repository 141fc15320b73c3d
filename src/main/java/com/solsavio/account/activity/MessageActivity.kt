/*
 * Message centre that loads the whole message list in one request, with no paging, shows the
 * unread count and pops up the first unread announcement. Opening a row or confirming the popup
 * marks one message read, and the clear button marks all of them read. Every mark-read request
 * goes through markRead, whose reply is the remaining unread count. showUnread updates the header
 * and posts that count on RxBus for other screens.
 */
package com.solsavio.account.activity

import account.ui.MessageAdapter
import android.view.View
import app.refresh.ScrollListener
import app.subscriber.ApiResponseSubscriber
import callback.DialogCallback
import com.alibaba.android.arouter.facade.annotation.Route
import com.solsavio.account.databinding.FragmentMessageBinding
import com.solsavio.account.model.MessageModel
import com.solsavio.account.subscribe.AccountSubscribe
import com.solsavio.account.utils.AnnouncementDialog
import com.solsavio.common.base.BaseTitleActivity
import com.solsavio.common.base.page.PageParams
import com.solsavio.common.base.page.doResponse
import com.solsavio.common.bus.RxBus
import com.solsavio.common.bus.RxEvent
import com.solsavio.common.bus.RxSchedulers
import listener.RoleClickListener

/**
 * 消息中心: 消息与公告列表, 点开即已读, 可全部标为已读; 未读的公告打开时弹出.
 * 未读数变化以 APP_USER_MESSAGE_UPDATE 通知首页与我的
 */
@Route(path = "/account/MessageActivity")
class MessageActivity : BaseTitleActivity<FragmentMessageBinding>(), ScrollListener {
    /**
     * Shared by the list, openMessage and the clear-all action; click positions index into it.
     */
    private val adapter = MessageAdapter(mutableListOf())

    override fun initView() {
        super.initView()
        binding.xrvMessage.setAdapter(adapter, 1, 0, 0)
    }

    override fun initData() {
        super.initData()
        loadMessages()
    }

    override fun initListener() {
        super.initListener()
        binding.xrvMessage.setOnRefreshListener(this)
        adapter.clickListener = RoleClickListener { position -> openMessage(position) }
        binding.tvClear.setOnClickListener {
            // A null id means mark all; the local flags are only flipped after the request
            // succeeds.
            markRead(null) {
                adapter.getList().forEach { it.isRead = true }
                // A full refresh, because every row may have changed.
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun onScrollStart() {
        loadMessages()
    }

    private fun loadMessages() {
        // Both the first load and pull-to-refresh come here; the refresh spinner is stopped in
        // onComplete.
        addDisposable(AccountSubscribe.messageList()
            .compose(RxSchedulers.ioMain())
            .subscribeWith(object : ApiResponseSubscriber<List<MessageModel>?>() {
                override fun onFailure(throwable: Throwable?, message: String?) {
                    super.onFailure(throwable, message)
                    doResponse(message)
                }

                override fun onComplete() {
                    super.onComplete()
                    binding.xrvMessage.finishRefreshing()
                }

                override fun onSuccess(data: List<MessageModel>?) {
                    super.onSuccess(data)
                    // A null body counts as an empty list.
                    val messages = data ?: emptyList()
                    adapter.getList().clear()
                    adapter.setList(messages)
                    if (messages.isEmpty()) {
                        binding.xrvMessage.emptyView.showEmpty(-1, "暂无消息")
                    } else {
                        binding.xrvMessage.emptyView.visibility = View.GONE
                    }
                    // The first count is computed locally, e.g. 5 messages with 2 unread shows and
                    // posts 2; later counts come from markRead's server reply.
                    showUnread(messages.count { !it.isRead }.toLong())
                    // Only the first unread announcement pops up per load; any others wait for a
                    // later load.
                    messages.firstOrNull { it.announcement != null && !it.isRead }?.let { showAnnouncement(it) }
                }
            }))
    }

    /**
     * 未读的公告: 弹窗确认后标为已读
     */
    private fun showAnnouncement(model: MessageModel) {
        // The !! holds because the only caller passes a message whose announcement it has already
        // checked to be non-null.
        val dialog = AnnouncementDialog.create(this).bind(model.announcement!!)
        dialog.listener = object : DialogCallback {
            override fun onConfirm() {
                // Sets the flag on the same model object the list holds, once the server accepts
                // the read.
                markRead(model.id) { model.isRead = true }
            }

            override fun onCancel() {
            }
        }
        dialog.show()
    }

    private fun openMessage(position: Int) {
        val model = adapter.getList()[position]
        // Already-read messages skip the request, but every tap still opens the detail page.
        if (!model.isRead) {
            markRead(model.id) {
                model.isRead = true
                adapter.markRead(position)
            }
        }
        // Navigation happens at once and does not wait for the read request to return.
        navigate("/account/MessageContentActivity", PageParams().append("bundleBean", model))
    }

    /**
     * 标为已读, id 为空时全部标为已读; 服务端返回余下的未读数
     */
    private fun markRead(id: Long?, onRead: () -> Unit) {
        // Picks the endpoint from the id: null reads all messages, any other value reads only that
        // message.
        addDisposable((if (id == null) AccountSubscribe.readAllMessages() else AccountSubscribe.readMessage(id))
            .compose(RxSchedulers.ioMain())
            .subscribeWith(object : ApiResponseSubscriber<Long?>() {
                override fun onFailure(throwable: Throwable?, message: String?) {
                    super.onFailure(throwable, message)
                    doResponse(message)
                }

                override fun onSuccess(data: Long?) {
                    super.onSuccess(data)
                    onRead()
                    // A null count is shown and posted as 0.
                    showUnread(data ?: 0L)
                }
            }))
    }

    private fun showUnread(count: Long) {
        binding.tvMsgTitle.text = "未读消息 $count 条"
        // Other screens match on this action string; the payload is the unread count as a Long.
        RxBus.instance.post(RxEvent("com.solsavio.baoquan.APP_USER_MESSAGE_UPDATE", count))
    }
}
