/*
 * Backs the invite screen. It copies an invite link, shares or saves a promoter card bitmap, and
 * fetches the user's invite code. Each of the three actions falls back to loadInviteCode when its
 * input is null, so a first tap may only load data. loadInviteCode fetches the code on the IO
 * scheduler. It then builds the sign-up URL and a QR image of size 400 on a plain background
 * thread and posts both to the main looper for the view.
 */
package com.solsavio.account.presenter

import android.graphics.Bitmap
import android.os.Looper
import com.solsavio.account.subscribe.AccountSubscribe
import com.solsavio.base.utils.MainHandler
import com.solsavio.base.utils.copyToClipboard
import com.solsavio.common.base.page.doResponse
import com.solsavio.common.bus.RxSchedulers
import com.solsavio.media.utils.helper.PictureHelper
import java.net.URLEncoder
import contract.InviteContract
import qrcode.QrCodeEncoder
import app.subscriber.ApiResponseSubscriber

class InvitePresenter : InviteContract.Presenter() {

    override fun copyInviteCode(inviteCode: String?) {
        // A null code triggers a fetch instead of a copy. The copy then waits for the user to tap
        // again once the code is shown.
        if (inviteCode == null) {
            loadInviteCode()
        } else {
            // The code is URL-encoded with UTF-8 so that characters such as '&' or ' ' cannot
            // break the query. For example, "a b" becomes "a+b".
            context?.copyToClipboard("inviteCode", "掌上取证app，专业的区块链电子取证软件，完成注册可获赠50积分，打开链接和我一起固定证据吧：https://invite.example/app/sign-up?inviteCode=${URLEncoder.encode(inviteCode, "UTF-8")}")
        }
    }

    override fun shareKol(kolName: String, bitmap: Bitmap?) {
        if (bitmap == null) {
            loadInviteCode()
        } else {
            // The true flag chooses the share path of PictureHelper.showKolShare.
            PictureHelper.showKolShare(bitmap, kolName, true)
        }
    }

    /**
     * Same as shareKol except for the last flag, which is false here: the card is saved to the gallery.
     */
    override fun saveKol(kolName: String, bitmap: Bitmap?) {
        if (bitmap == null) {
            loadInviteCode()
        } else {
            PictureHelper.showKolShare(bitmap, kolName, false)
        }
    }

    override fun loadInviteCode() {
        addDisposable(AccountSubscribe
                .getInviteCode()
                .compose(RxSchedulers.ioMain())
                .subscribeWith(object : ApiResponseSubscriber<String>() {
                    override fun onStart() {
                        super.onStart()
                        loadingView?.showLoading()
                    }

                    override fun onSuccess(data: String?) {
                        super.onSuccess(data)
                        // The QR code is rendered off the main thread, then handed back to the view
                        Thread {
                            val url = ("https://invite.example/app/sign-up?inviteCode=${URLEncoder.encode(data, "UTF-8")}")
                            val image = QrCodeEncoder.encode(url, 400)
                            MainHandler(Looper.getMainLooper()).post {
                                // loadingView is read again on the main thread because it may have
                                // changed while the image was being built.
                                if (loadingView != null) {
                                    loadingView?.hideLoading()
                                }
                                if (loadingView != null) {
                                    loadingView?.showInviteCode(data, image)
                                }
                            }
                        }.start()
                    }

                    // On failure the loading indicator is hidden here directly, after doResponse
                    // reports the message.
                    override fun onFailure(e: Throwable?, errorMsg: String?) {
                        super.onFailure(e, errorMsg)
                        doResponse(errorMsg)
                        loadingView?.hideLoading()
                    }
                }))
    }
}
