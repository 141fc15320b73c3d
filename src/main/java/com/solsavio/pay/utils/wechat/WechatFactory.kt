/*
 * Sends a WeChat payment request through the OpenSDK from a lazily created singleton.
 * sendPayRequest registers the app, then checks that WeChat is installed and that its API level
 * supports payment, and only then sends the PayReq. Each failed step goes through onPayFailure,
 * which shows a toast and posts an APP_PAY_FAILURE RxBus event, so listeners learn of failure
 * without a return value.
 */
package com.solsavio.pay.utils.wechat

import android.content.Context
import app.pay2.WxConfig
import com.solsavio.base.utils.LogUtil
import com.solsavio.base.utils.ToastUtil
import com.solsavio.common.bus.RxBus
import com.solsavio.common.bus.RxEvent
import com.tencent.mm.opensdk.constants.Build
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import resource.R

class WechatFactory {
    companion object {
        /**
         * 懒加载单例
         */
        @JvmStatic
        val instance: WechatFactory by lazy { WechatFactory() }
    }

    /**
     * 支付失败
     */
    private fun onPayFailure(context: Context, msg: String) {
        // toast提示
        ToastUtil.show(msg, context)
        // rxBus 方式通知支付失败
        RxBus.instance.post(RxEvent("com.solsavio.baoquan.APP_PAY_FAILURE"))
    }

    /**
     * 微信支付
     */
    fun sendPayRequest(context: Context, req: PayReq) {
        // IWXAPI是第三方app和微信通信的openapi接口
        val msgApi = WXAPIFactory.createWXAPI(context, WxConfig.getAppId(), true)

        // 将该app注册到微信
        msgApi.registerApp(WxConfig.getAppId())

        //检查手机或者模拟器是否安装了微信
        if (!msgApi.isWXAppInstalled) {
            val errStr = context.getString(R.string.toast_wechat_uninstall)
            // Stops here, so no request is sent when WeChat is missing.
            onPayFailure(context, errStr)
            return
        }
        //返回支持的版本信息
        if (msgApi.wxAppSupportAPI < Build.PAY_SUPPORTED_SDK_INT) {
            val errStr = context.getString(R.string.toast_wechat_pay_error)
            // An installed WeChat whose reported API level is below PAY_SUPPORTED_SDK_INT is
            // handled as a failure in the same way.
            onPayFailure(context, errStr)
            return
        }
        // 支付
        var requestSent = msgApi.sendReq(req)
        LogUtil.d("WechatFactory", "支付状态:$requestSent")
        // 请求发送成功则不执行失败
        if (!requestSent) {
            // Only a false return from sendReq is reported; true just means the request was handed
            // over, and this method reports no payment result.
            val errStr = context.getString(R.string.toast_pay_failure)
            onPayFailure(context, errStr)
        }
    }
}
