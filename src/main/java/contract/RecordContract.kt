/*
 * A class holding the View and the Presenter. checkLocation takes an auto flag, startLocation
 * takes nothing, and startRecord is told whether a location exists. Results come back through
 * onLocation and onRecordStart.
 */
package contract

import app.base.BasePresenter
import app.base.LoadingView
import com.amap.api.location.AMapLocation

/**
 * 录音取证: 定位, 同步服务器时间后开始录音
 */
class RecordContract {
    interface View : LoadingView {
        /** 服务器时间 (毫秒) 作为开始时间 */
        fun onRecordStart(millisecond: Long)

        /** 定位结果, 失败时为 null */
        fun onLocation(location: AMapLocation?)
    }

    abstract class Presenter : BasePresenter<View>() {
        abstract fun checkLocation(auto: Boolean)

        abstract fun startLocation()

        abstract fun startRecord(hasLocation: Boolean)
    }
}
