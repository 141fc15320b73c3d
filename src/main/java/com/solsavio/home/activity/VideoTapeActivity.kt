package com.solsavio.home.activity

import android.os.CountDownTimer
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.amap.api.location.AMapLocation
import com.solsavio.base.utils.DateFormatter
import com.solsavio.common.base.BaseActivity
import com.solsavio.common.utils.ScreenHelper
import com.solsavio.common.utils.setTopPadding
import com.solsavio.home.R
import com.solsavio.home.databinding.ActivityVideoTapeBinding
import com.solsavio.home.presenter.VideoTapPresenter
import com.solsavio.map.utils.LocationFactory
import contract.LocationContract

/**
 * 录像取证: 定位, 检查剩余空间并同步服务器时间后倒计时
 */
@Route(path = "/home/VideoTapeActivity")
class VideoTapeActivity : BaseActivity<ActivityVideoTapeBinding>(), LocationContract.View, View.OnClickListener {
    private val presenter by lazy { createPresenter(VideoTapPresenter::class.java) }
    private var location: AMapLocation? = null
    private var countDownTimer: CountDownTimer? = null

    override fun initView() {
        super.initView()
        binding.rlTop.setTopPadding()
        binding.tvTitle.text = "录像取证"
        ScreenHelper.keepScreenOn(this)
    }

    override fun initData() {
        super.initData()
        presenter.locate(true)
        LocationFactory.instance().start(this)
    }

    override fun initListener() {
        super.initListener()
        setClickListeners(this, binding.llCancel, binding.ivStart, binding.tvAddress)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_cancel -> finish()
            R.id.iv_start -> presenter.startRecord(location != null)
            R.id.tv_address -> presenter.onLocationResult(location)
        }
    }

    override fun showLocation(location: AMapLocation?) {
        this.location = location
        binding.tvAddress.text = location?.address ?: "未获取到地址，点击重新定位"
    }

    /**
     * 3 秒倒计时后显示取证开始时间 (服务器时间)
     */
    override fun showCountdown(serverTime: Long) {
        hideViews(binding.ivStart)
        countDownTimer = object : CountDownTimer(3000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.tvCountdown.text = "${millisUntilFinished / 1000 + 1}"
            }

            override fun onFinish() {
                binding.tvCountdown.text = "开始时间 ${DateFormatter.format("yyyy-MM-dd HH:mm:ss", serverTime)}"
            }
        }.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
        LocationFactory.instance().stop()
    }
}
