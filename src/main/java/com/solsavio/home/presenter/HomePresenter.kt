/*
 * Drives the home screen: it loads banners and platform configuration, reports banner impressions,
 * and maps each function index to a page route. Network work is registered through addDisposable.
 * Every view call goes through the nullable loadingView, so a missing view turns each update into
 * a no-op. Function taps first pass a real-name check when the environment requires one; failing
 * it shows a dialog instead of navigating.
 */
package com.solsavio.home.presenter

import app.base.BasePresenter
import app.subscriber.ApiResponseSubscriber
import callback.DialogCallback
import com.solsavio.base.utils.AppEnvironment
import com.solsavio.common.base.page.PageParams
import com.solsavio.common.base.page.doResponse
import com.solsavio.common.bus.RxSchedulers
import com.solsavio.common.model.AuthModel
import com.solsavio.common.utils.helper.AccountHelper
import com.solsavio.common.utils.helper.ConfigHelper
import com.solsavio.home.model.BannerModel
import com.solsavio.home.subscribe.HomeSubscribe
import com.solsavio.media.utils.MediaFileUtil
import contract.AdvertisingContract
import dialog.MessageDialog

/**
 * 首页: 轮播图, 平台配置与取证功能入口
 */
class HomePresenter : BasePresenter<AdvertisingContract.View>() {

    fun getBannerList() {
        addDisposable(HomeSubscribe.getBannerList()
            .compose(RxSchedulers.ioMain())
            .subscribeWith(object : ApiResponseSubscriber<ArrayList<BannerModel>>() {
                override fun onSuccess(data: ArrayList<BannerModel>?) {
                    // A null list is replaced by an empty one, so showBanners never receives null.
                    loadingView?.showBanners(data ?: ArrayList())
                }

                override fun onFailure(throwable: Throwable?, message: String?) {
                    doResponse(message)
                }
            }))
    }

    /**
     * 加载平台配置 (单价, 图片), 保存后刷新单价
     */
    fun getPlatformInfo() {
        addDisposable(ConfigHelper.loadPlatformInfo { loadingView?.showPrices() })
    }

    /**
     * 下拉刷新: 重新加载配置与轮播图
     */
    fun refresh() {
        // The two requests run independently; neither waits for the other, and either may finish
        // first.
        getPlatformInfo()
        getBannerList()
    }

    /**
     * 点击轮播图: 有链接时打开网页
     */
    fun onBannerClick(banner: BannerModel) {
        if (!banner.linkUrl.isNullOrEmpty()) {
            loadingView?.navigate("/home/WebActivity", PageParams().append("pageTitle", banner.title).append("webUrl", banner.linkUrl))
        }
    }

    /**
     * 轮播图展示: 上报一次曝光
     */
    fun onBannerSelected(banner: BannerModel) {
        // Without an id there is nothing to report, so the impression is skipped.
        val id = banner.id ?: return
        // An empty subscriber is enough because only the request itself matters; its result is
        // never read.
        addDisposable(HomeSubscribe.viewBanner(id)
            .compose(RxSchedulers.ioMain())
            .subscribeWith(object : ApiResponseSubscriber<Any>() {}))
    }

    /**
     * 取证功能: 0 拍照, 1 录像, 2 录音, 3 录屏 (-1 未开放), 4 文件存证, 5 哈希存证, 6 电商, 7 公众号, 8 网页取证
     */
    fun onFunctionClick(index: Int, auth: AuthModel?) {
        // Any negative index returns before the real-name check, so no dialog appears for it.
        if (index < 0) {
            return
        }
        if (AppEnvironment.isAuthRequired && !AccountHelper.isRealNameBound) {
            showAuthDialog(auth)
            return
        }
        val view = loadingView ?: return
        when (index) {
            0 -> view.navigate("/home/NewTakePictureActivity")
            // Video and screen recording need 5 * 1024 = 5120 MB free, which hasFreeSpace checks
            // as 5120 * 1024 * 1024 = 5,368,709,120 bytes; audio at index 2 skips this check.
            1, 3 -> if (MediaFileUtil.hasFreeSpace(context!!, 5 * 1024L)) {
                view.navigate("/home/NewTipsActivity", PageParams().append("requestId", if (index == 1) "2" else "4"))
            } else {
                MessageDialog.create(context).setParams("内存不足", "当前手机存储空间不足5G，请释放手机存储空间后再进行操作。", "确定").show()
            }
            2 -> view.navigate("/home/NewTipsActivity", PageParams().append("requestId", "3"))
            4 -> view.navigate("/evidence/ChainSubmitActivity", PageParams().append("pageType", "0"))
            5 -> view.navigate("/evidence/ChainSubmitActivity", PageParams().append("pageType", "8"))
            // 在线取证: requestId 1 电商, 3 公众号, 0 网页
            else -> {
                // Indices 6 and 7 map to kinds 1 and 3; 8, and any other index above 5, falls to
                // kind 0, and the same kind is appended to the online page URL.
                val kind = when (index) {
                    6 -> "1"
                    7 -> "3"
                    else -> "0"
                }
                view.navigate("/evidence/OnlineActivity", PageParams().append("requestId", kind).append("webUrl", ONLINE_URL + kind))
            }
        }
    }

    private fun showAuthDialog(auth: AuthModel?) {
        MessageDialog.create(context).setCallback(object : DialogCallback {
            override fun onConfirm() {
                // With realStatus 1 the user only gets a toast; any other status, including a null
                // auth, opens the certification page.
                if (auth?.realStatus == 1) {
                    loadingView?.showToast("审核中")
                } else {
                    loadingView?.navigate("/account/CertifiedTipActivity")
                }
            }

            override fun onCancel() {
            }
        }).setParams("未实名", "您还未实名，系统无法绑定存证主体，暂不能使用该功能。", "去实名", "取消").show()
    }

    companion object {
        /**
         * A getter rather than a stored value, so the system property is read on every access and
         * a change applies on the next call; when the property is unset, a fixed default base is
         * used.
         */
        val ONLINE_URL: String get() = (System.getProperty("baoquan.server") ?: "https://h5.example/") + "files/online.html?evidenceKind="
    }
}
