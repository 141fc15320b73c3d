/*
 * A class, not an interface, that holds only the View and declares no Presenter.
 */
package contract

import app.base.LoadingView
import com.solsavio.home.model.BannerModel

/**
 * 首页: 轮播图与取证单价
 */
class AdvertisingContract {
    interface View : LoadingView {
        fun showBanners(data: ArrayList<BannerModel>)

        /** 平台配置更新后重新显示单价 */
        fun showPrices()
    }
}
