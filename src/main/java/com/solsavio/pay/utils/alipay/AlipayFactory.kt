/*
 * Starts an Alipay payment for an activity, running PayTask on a new thread and handing a
 * non-empty raw result to a main-looper Handler. The handler maps the result status to a toast and
 * an RxBus event carrying a success or failure action string. The shared instance keeps a weak
 * reference to the activity of the latest pay call, and the later toast steps read it.
 */
package com.solsavio.pay.utils.alipay

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import com.alipay.sdk.app.PayTask
import com.solsavio.base.utils.LogUtil
import com.solsavio.base.utils.ToastUtil
import com.solsavio.common.bus.RxBus
import com.solsavio.common.bus.RxEvent
import com.solsavio.baoquan.R
import java.lang.ref.WeakReference

/**
 * 简介：支付宝工厂
 */
class AlipayFactory {
    /**
     * Held weakly so the shared instance does not keep a finished activity alive; each pay call
     * replaces it.
     */
    private var weakActivity: WeakReference<Activity>? = null
    private val payFlag: Int = 0x01
    private val logTag: String = "AlipayFactory"
    /**
     * Results reach this callback on the main thread, where the toasts are shown.
     */
    private val handler = Handler(Looper.getMainLooper()) { msg ->
        when (msg.what) {
            payFlag -> {
                val resultStr = msg.obj as String
                val payResult = PayResult(resultStr)
                // 判断resultStatus 为9000则代表支付成功
                val resultStatus = payResult.resultStatus()

                // Only "9000" posts the success action. "6001" and every other status post the
                // same failure action and differ only in toast text.
                when {
                    TextUtils.equals(resultStatus, "9000") -> {
                        // 支付成功
                        postResult(weakActivity?.get()?.getString(R.string.toast_pay_success), "com.solsavio.baoquan.APP_PAY_SUCCESS")
                    }
                    TextUtils.equals(resultStatus, "6001") -> {
                        // 用户取消
                        postResult(weakActivity?.get()?.getString(R.string.toast_pay_cancel), "com.solsavio.baoquan.APP_PAY_FAILURE")
                    }
                    else -> {
                        // 失败
                        postResult(weakActivity?.get()?.getString(R.string.toast_pay_failure), "com.solsavio.baoquan.APP_PAY_FAILURE")
                    }
                }
            }
            else -> {
            }
        }
        false
    }

    fun pay(activity: Activity, payInfo: String) {
        weakActivity = WeakReference(activity)
        showToast(weakActivity?.get()?.getString(R.string.toast_alipay_pay_loading))
        // PayTask.pay waits for the payment to finish, so it runs off the main thread.
        Thread(Runnable { runPayTask(payInfo) }).start()
    }

    private fun runPayTask(payInfo: String) {
        val alipay = PayTask(weakActivity?.get()!!)
        val result = alipay.pay(payInfo, true)

        LogUtil.d(logTag, "支付结果:\n" + result)

        // An empty result skips the handler and posts failure straight from this worker thread.
        if (TextUtils.isEmpty(result)) {
            postResult(weakActivity?.get()?.getString(R.string.toast_pay_failure), "com.solsavio.baoquan.APP_PAY_FAILURE")
        } else {
            val msg = Message()
            msg.what = payFlag
            msg.obj = result
            handler.sendMessage(msg)
        }
    }

    private fun postResult(toast: String?, result: String) {
        showToast(toast)
        // Subscribers tell success from failure by the action string inside the event.
        RxBus.instance.post(RxEvent(result))
    }

    private fun showToast(toast: String?) {
        if (!TextUtils.isEmpty(toast)) {
            ToastUtil.show(toast!!, weakActivity?.get()!!)
        }
    }

    /**
     * Every caller gets the same lazily created instance, so overlapping pay calls share
     * weakActivity and the handler.
     */
    companion object {
        @JvmStatic
        val instance: AlipayFactory by lazy { AlipayFactory() }
    }
}
