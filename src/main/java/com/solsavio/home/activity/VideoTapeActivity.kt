/*
 * Runs video evidence capture. initData asks the presenter for a location and starts
 * LocationFactory, and the presenter reports back through showLocation and, after the start
 * button, through showCountdown with a server time. When the 3-second countdown ends,
 * RecorderHelper starts recording into svPreview, and RxBus events drive the rest:
 * APP_RECORD_START_SUCCESS stores the file path and starts a counter read as seconds, and
 * APP_RECORD_DONE fills in recordInfo and opens the submit page. recordInfo is the shared state,
 * and its status (INITIAL or RECORDING) decides whether leaving asks for confirmation and deletes
 * the file.
 */
package com.solsavio.home.activity

import android.os.CountDownTimer
import android.view.KeyEvent
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.amap.api.location.AMapLocation
import com.solsavio.base.utils.AppEnvironment
import com.solsavio.base.utils.DateFormatter
import com.solsavio.base.utils.TimerHelper
import com.solsavio.common.base.BaseActivity
import com.solsavio.common.base.page.PageParams
import com.solsavio.common.bus.RxBus
import com.solsavio.common.model.FileInfoModel
import com.solsavio.common.utils.ScreenHelper
import com.solsavio.common.utils.file.FileUtil
import com.solsavio.common.utils.setTopPadding
import com.solsavio.home.R
import com.solsavio.home.databinding.ActivityVideoTapeBinding
import com.solsavio.home.presenter.VideoTapPresenter
import com.solsavio.map.utils.LocationFactory
import com.solsavio.media.utils.helper.RecorderHelper
import callback.DialogCallback
import contract.LocationContract
import dialog.MessageDialog

/**
 * 录像取证: 定位, 检查剩余空间并同步服务器时间后倒计时, 然后从相机录像, 停止后交给提交页
 */
@Route(path = "/home/VideoTapeActivity")
class VideoTapeActivity : BaseActivity<ActivityVideoTapeBinding>(), LocationContract.View, View.OnClickListener {
    private val presenter by lazy { createPresenter(VideoTapPresenter::class.java) }
    /**
     * Last result from showLocation. It stays null until a fix arrives or after a failed one;
     * start passes only whether it is null, and onRecordDone uses 0.0 coordinates when it is
     * missing.
     */
    private var location: AMapLocation? = null
    private var countDownTimer: CountDownTimer? = null
    /**
     * Filled in stages: channelEvidenceNo in initView, sourcePath and status on start success,
     * startTime when the countdown ends, timerCount on each tick, and the rest in onRecordDone,
     * after which the whole object goes to the submit page.
     */
    private val recordInfo = FileInfoModel()

    /**
     * 停止录制的确认对话框; 录制结束时关闭
     */
    private val dialog by lazy {
        MessageDialog.create(this).setCallback(object : DialogCallback {
            override fun onConfirm() {
                RecorderHelper.stopRecord(this@VideoTapeActivity)
            }

            override fun onCancel() {
            }
        }).setParams("温馨提示", "是否确认停止录制", "确定", "取消")
    }

    override fun initView() {
        super.initView()
        binding.rlTop.setTopPadding()
        binding.tvTitle.text = "录像取证"
        ScreenHelper.keepScreenOn(this)
        recordInfo.channelEvidenceNo = intent.getStringExtra("channelEvidenceNo")
    }

    override fun initData() {
        super.initData()
        presenter.locate(true)
        LocationFactory.instance().start(this)
    }

    override fun initListener() {
        super.initListener()
        setClickListeners(this, binding.llCancel, binding.ivStart, binding.ivStop, binding.tvAddress)
        // The subscription is registered through addDisposable, which ties it to the activity;
        // events with any other action are ignored.
        addDisposable(RxBus.instance.subscribe { event -> when (event.action) {
                "com.solsavio.baoquan.APP_RECORD_START_SUCCESS" -> {
                    recordInfo.sourcePath = event.bundle?.getString("filePath")
                    // Each run adds one to timerCount and shows it as seconds. When the count
                    // reaches 3600 (60 × 60), the run stops recording.
                    TimerHelper.schedule(object : TimerHelper.Task {
                        override fun run() {
                            recordInfo.timerCount++
                            binding.tvTime.text = DateFormatter.formatSeconds(recordInfo.timerCount)
                            // 每次取证时长上限为60分钟
                            if (recordInfo.timerCount >= 60 * 60) {
                                RecorderHelper.stopRecord(this@VideoTapeActivity)
                            }
                        }
                    })
                    // Setting RECORDING is what makes confirmExit ask before leaving; the stop
                    // button is shown only once recording has started.
                    recordInfo.status = FileInfoModel.RecordStatus.RECORDING
                    showViews(binding.ivStop)
                }
                "com.solsavio.baoquan.APP_RECORD_DONE" -> onRecordDone()
            }
        })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_cancel -> confirmExit()
            // Only whether a location is known goes to the presenter, not the location itself.
            R.id.iv_start -> presenter.startRecord(location != null)
            R.id.iv_stop -> dialog.show()
            // Tapping the address hands the current location, which may be null, back to the
            // presenter; the placeholder text asks for this after a failed fix.
            R.id.tv_address -> presenter.onLocationResult(location)
        }
    }

    override fun showLocation(location: AMapLocation?) {
        this.location = location
        binding.tvAddress.text = location?.address ?: "未获取到地址，点击重新定位"
    }

    /**
     * 3 秒倒计时后显示取证开始时间 (服务器时间) 并开始录像
     */
    override fun showCountdown(serverTime: Long) {
        hideViews(binding.ivStart)
        // Ticks come with about 3000, 2000 and 1000 ms left. millisUntilFinished / 1000 + 1 turns
        // 2998 into 3 and 1998 into 2, so the display reads 3, 2, 1 even though each tick arrives
        // slightly late.
        countDownTimer = object : CountDownTimer(3000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.tvCountdown.text = "${millisUntilFinished / 1000 + 1}"
            }

            override fun onFinish() {
                binding.tvCountdown.text = "开始时间 ${DateFormatter.format("yyyy-MM-dd HH:mm:ss", serverTime)}"
                // The start time is the server time passed in, not the device clock, and endTime
                // is derived from it later.
                recordInfo.startTime = serverTime
                // Recording starts only here; the file path and the counter are set up later, when
                // APP_RECORD_START_SUCCESS reaches the subscriber registered in initListener.
                RecorderHelper.startRecord(this@VideoTapeActivity, "", binding.svPreview)
            }
        }.start()
    }

    /**
     * 录制完成: 按计时填写结束时间, 带上位置与标签打开提交页
     */
    private fun onRecordDone() {
        // The counter is stopped before timerCount is read, so the end time uses a fixed count;
        // the stop dialog is dismissed in case it is still open.
        TimerHelper.stop()
        dialog.dismiss()
        recordInfo.apply {
            fileType = "2"
            label = if (AppEnvironment.isLabelEnabled()) "录像取证" else ""
            lat = location?.latitude ?: 0.0
            lng = location?.longitude ?: 0.0
            address = location?.address ?: "未获取到地址"
            // The end time is computed from the tick count with no second server call: a startTime
            // of 5,000,000 and 90 ticks give 5,090,000.
            endTime = startTime + (timerCount * 1000L)
        }
        // finish is called on whatever navigate returns, when that is not null, and the record
        // travels whole in PageParams with requestCode 10000.
        navigate("/evidence/EvidenceSubmitActivity", PageParams().append("bundleBean", recordInfo).append("requestCode", 10000))
            ?.finish()
    }

    /**
     * 录制开始后退出须确认, 确认则删除录像
     */
    private fun confirmExit() {
        // Before recording starts there is no file to discard, so the page closes without asking.
        if (recordInfo.status == FileInfoModel.RecordStatus.INITIAL) return finish()
        MessageDialog.create(this).setCallback(object : DialogCallback {
            override fun onConfirm() {
                // A null sourcePath is passed to FileUtil.deleteFile as an empty path.
                FileUtil.deleteFile(recordInfo.sourcePath ?: "")
                finish()
            }

            override fun onCancel() {
            }
        }).setParams("温馨提示", "退出后此次取证将不会上传，确认退出？", "确定", "取消").show()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Only Back is taken over; returning true marks it as consumed, so the activity stays open
        // until the dialog is answered.
        if (keyCode != KeyEvent.KEYCODE_BACK) return super.onKeyDown(keyCode, event)
        confirmExit()
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // These stops run however far the flow got; countDownTimer is null if no countdown began,
        // and stopRecord is called even when recording never started.
        countDownTimer?.cancel()
        TimerHelper.destroy()
        RecorderHelper.stopRecord(this)
        LocationFactory.instance().stop()
    }
}
