/*
 * Shows an announcement in a dialog and reports a tap on its update view to an optional listener.
 * Because bind returns the dialog, calls can be chained after create().
 */
package com.solsavio.account.utils

import android.content.Context
import android.view.View
import callback.DialogCallback
import com.solsavio.account.model.Announcement
import com.solsavio.common.base.BaseDialog
import com.solsavio.common.databinding.ViewDialogAnnoBinding

class AnnouncementDialog(context: Context) : BaseDialog<ViewDialogAnnoBinding>(context) {
    @JvmField
    var listener: DialogCallback? = null
    init {
        initialize(true, true)
    }
    fun bind(data: Announcement): AnnouncementDialog {
        getBinding().tvDialogTip.text = data.title
        getBinding().tvTime.text = data.createdAt
        // A null audience or sender is shown as empty text rather than failing.
        getBinding().tvAudience.text = data.audience ?: ""
        getBinding().tvDialogContainer.text = data.content
        getBinding().tvSender.text = data.sender ?: ""
        // The sender text is filled in, but the view stays hidden.
        getBinding().tvSender.visibility = View.GONE
        getBinding().tvUpdate.setOnClickListener { onUpdateClicked(it) }
        return this
    }
    private fun onUpdateClicked(view: View) {
        // If no listener is set, tapping update only dismisses the dialog.
        dismiss()
        listener?.onConfirm()
    }
    companion object {
        fun create(context: Context): AnnouncementDialog = AnnouncementDialog(context)
    }
}
