package contract

import app.base.BasePresenter
import app.base.LoadingView
import com.amap.api.location.AMapLocation

/**
 * 录像取证: 定位, 剩余空间检查, 同步服务器时间后倒计时
 */
class LocationContract {
    interface View : LoadingView {
        /** 定位结果, 失败或超时为 null */
        fun showLocation(location: AMapLocation?)

        /** 服务器时间 (毫秒) 作为开始时间, 开始倒计时 */
        fun showCountdown(serverTime: Long)
    }

    abstract class Presenter : BasePresenter<View>() {
        /**
         * @param auto 自动定位时不提示重置
         */
        abstract fun locate(auto: Boolean = true)

        /** 有定位时去地图选点, 否则重新定位 */
        abstract fun onLocationResult(location: AMapLocation? = null)

        /** @param record 已定位, 可开始录制 */
        abstract fun startRecord(record: Boolean)
    }
}
