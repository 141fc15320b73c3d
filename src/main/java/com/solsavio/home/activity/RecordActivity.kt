/*
 * Runs an audio-recording evidence screen: it asks the presenter for a location on start-up, asks
 * the presenter to start recording when the start button is tapped, then follows the recorder
 * through bus events. A start-success event resets the tick counter, schedules a ticking task that
 * updates the elapsed-time label and stops the recorder at 3600 ticks, and switches the UI to
 * recording. A done event fills in the remaining fields of the record, opens the submit page and
 * resets the UI. The shared recordInfo carries the channel number, location, start time, tick
 * count and file path through these steps, and a submit reached while the app is in the background
 * opens on the next onResume.
 */
package com.solsavio.home.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route
import com.amap.api.location.AMapLocation
import com.solsavio.base.utils.AppEnvironment
import com.solsavio.base.utils.DateFormatter
import com.solsavio.base.utils.LogUtil
import com.solsavio.base.utils.TimerHelper
import com.solsavio.common.base.BaseActivity
import com.solsavio.common.base.page.PageParams
import com.solsavio.common.bus.RxBus
import com.solsavio.common.bus.RxEvent
import com.solsavio.common.model.FileInfoModel
import com.solsavio.common.utils.ScreenHelper
import com.solsavio.common.utils.disableFor
import com.solsavio.common.utils.setTopPadding
import com.solsavio.common.utils.file.FileUtil
import com.solsavio.home.R
import com.solsavio.home.databinding.ActivityRecordBinding
import com.solsavio.home.presenter.RecordPresenter
import com.solsavio.map.utils.LocationFactory
import com.solsavio.media.utils.helper.RecorderHelper

import contract.RecordContract

import dialog.MessageDialog
import callback.DialogCallback

/**
 * 录音取证
 */
@Route(path = "/home/RecordActivity")
@SuppressLint("ClickableViewAccessibility")
class RecordActivity : BaseActivity<ActivityRecordBinding>(), View.OnClickListener
    , RecordContract.View {

    // Set on every onLocation callback and passed unchanged to presenter.startRecord.
    private var hasLocation: Boolean = false
    private val presenter by lazy { createPresenter(RecordPresenter::class.java) }
    // One mutable model reused across takes; its status selects the updateUiForStatus branch, and
    // this same instance is handed to the submit page.
    private var recordInfo = FileInfoModel()
    // True when a take completed while the app was not in the foreground; onResume then retries
    // openSubmitIfReady.
    private var pendingSubmit = false

    /**
     * 确认对话框
     */
    private val dialog by lazy {
        // Confirming only stops the recorder; status and UI change only when an APP_RECORD_DONE
        // event reaches the bus subscription in initListener.
        MessageDialog.create(this).setCallback(object : DialogCallback {
            override fun onConfirm() {
                //停止录制
                RecorderHelper.stopRecord(this@RecordActivity)
            }

            override fun onCancel() {
            }
        })
                .setParams("温馨提示","是否确认停止录制","确定","取消")
    }

    override fun initData() {
        super.initData()
        // Runs once at data setup; any location found arrives later through onLocation.
        presenter.checkLocation(true)
    }

    override fun initView() {
        super.initView()
        titleBuilder.setTransparentStyle()
        binding.rlTop.setTopPadding()
        binding.ivBlackScreen.visibility = View.VISIBLE
        ScreenHelper.keepScreenOn(this)
        // Copied only when the extra is present, otherwise the model's default stays.
        if (intent.hasExtra("channelEvidenceNo")){
            recordInfo.channelEvidenceNo = intent.getStringExtra("channelEvidenceNo")
        }
    }

    override fun initListener() {
        super.initListener()
        setClickListeners(this,binding.llCancel,binding.ivStart,binding.ivStop,binding.ivBlackScreen)
        // Registered through addDisposable so the subscription is dropped with the activity, which
        // onDestroy's comment relies on.
        addDisposable(RxBus.instance.subscribe { event -> when(event.action){
                "com.solsavio.baoquan.APP_RECORD_START_SUCCESS" -> {
                    // A missing bundle or path leaves sourcePath empty, and that empty path is
                    // what confirmExit would pass to deleteFile.
                    val bundle = event.bundle ?: Bundle()
                    val mediaPath = bundle.getString("filePath") ?: ""
                    // Reset on each start because recordInfo is reused after a completed take.
                    recordInfo.timerCount = 0
                    recordInfo.sourcePath = mediaPath
                    TimerHelper.schedule(object : TimerHelper.Task {
                        override fun run() {
                            recordInfo.timerCount++
                            LogUtil.d("RecordActivity", "timerCount: ${recordInfo.timerCount}")
                            binding.tvTime.text = DateFormatter.formatSeconds(recordInfo.timerCount)
                            // 60 * 60 = 3600, so the 3600th tick stops the recorder, and the done
                            // event then finishes the take as a manual stop would.
                            if (recordInfo.timerCount >= 60 * 60) {
                                RecorderHelper.stopRecord(this@RecordActivity)
                            }
                        }
                    })
                    recordInfo.status = FileInfoModel.RecordStatus.RECORDING
                    updateUiForStatus()
                }
                "com.solsavio.baoquan.APP_RECORD_DONE" -> {
                    //音视频录制完成回调
                    recordInfo.status = FileInfoModel.RecordStatus.COMPLETE
                    updateUiForStatus()
                }
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any returning page with result code 10000 closes this screen; the submit page is opened
        // with 10000 as its requestCode. The requestCode check below still runs afterwards.
        if (resultCode == 10000){
            finish()
        }
        when (requestCode) {
            // Returning from request 10002 restarts location.
            10002 -> {
                presenter.startLocation()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Completes a submit that was deferred while the app was in the background.
        if (pendingSubmit) {
            openSubmitIfReady()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        //计时器
        TimerHelper.destroy()
        //录音: one still running after cancel or back stops here; super has dropped the bus
        // subscription, so its end opens no submit page
        RecorderHelper.stopRecord(this)
        //定位
        LocationFactory.instance().stop()
        //关闭黑屏页
        RxBus.instance.post(
                RxEvent("com.solsavio.baoquan.APP_BLACK_FINISH"))
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_cancel -> {
                //取消
                confirmExit()
            }
            R.id.iv_start -> {
                presenter.startRecord(hasLocation)
            }
            R.id.iv_stop -> {
                //停止
                dialog.show()
            }
            R.id.iv_black_screen -> {
                //黑屏
                navigate("/home/BlackActivity")
            }
        }
    }

    private fun confirmExit() {
        // Only a take that has left INITIAL asks first; confirming deletes the recorded file and
        // then finishes. After a completed take the status is back to INITIAL, so the screen exits
        // directly.
        if (recordInfo.status != FileInfoModel.RecordStatus.INITIAL) {
            MessageDialog.create(this).setCallback(object : DialogCallback {
                override fun onConfirm() {
                    FileUtil.deleteFile(recordInfo.sourcePath ?: "")
                    finish()
                }

                override fun onCancel() {
                }
            })
                .setParams("温馨提示", "退出后此次取证将不会上传，确认退出？", "确定", "取消")
                .show()
        } else {
            finish()
        }
    }

    /**
     * 记录开始时间并开始录制
     */
    override fun onRecordStart(millisecond: Long) {
        //开始录制
        recordInfo.startTime = millisecond
        //录制音视频
        RecorderHelper.startRecord(this, "")
    }

    /**
     * 自动定位：将位置信息回调给Activity
     */
    override fun onLocation(location: AMapLocation?) {
        // A null location gives hasLocation false, coordinates 0.0 and the fallback address text.
        hasLocation = location != null
        // apply changes the existing instance, so the reassignment keeps the same object.
        recordInfo = recordInfo.apply {
            lat = location?.latitude ?: 0.0
            lng = location?.longitude ?: 0.0
            address = location?.address ?: "未获取到地址"
        }
    }

    // The completed branch sets status to INITIAL and calls this method again, so one call runs
    // both the completion work and the reset to the start layout.
    private fun updateUiForStatus() {
        when (recordInfo.status) {
            FileInfoModel.RecordStatus.INITIAL -> {
                //计时器
                TimerHelper.destroy()
                //音波
                binding.svSound.stop()
                binding.tvTime.text = "00:00:00"
                //显示开始
                showViews(binding.ivStart)
                //隐藏停止
                hideViews(binding.ivStop,binding.svSound)
            }

            FileInfoModel.RecordStatus.RECORDING -> {
                //音波
                binding.svSound.start()
                //显示停止
                showViews(binding.ivStop,binding.svSound)
                //隐藏开始
                hideViews(binding.ivStart)
            }
            else -> {
                //已完成
                binding.ivStart.disableFor(1000)
                //停止计时器
                TimerHelper.stop()
                //关闭确认对话框
                dialog.dismiss()
                // endTime is derived from ticks counted as seconds, e.g. startTime 1_000_000 and
                // timerCount 90 give 1_000_000 + 90 * 1000 = 1_090_000.
                recordInfo.apply {
                    fileType = "3"
                    label = if (AppEnvironment.isLabelEnabled()) {
                        "录音取证"
                    } else {
                        ""
                    }
                    endTime = startTime + (timerCount * 1000L)
                }
                // Runs before the reset below so the submit page gets the finished fields;
                // navigation passes recordInfo itself, not a copy made here.
                openSubmitIfReady()
                recordInfo.status = FileInfoModel.RecordStatus.INITIAL
                updateUiForStatus()
            }
        }
    }

    private fun openSubmitIfReady() {
        if (AppEnvironment.isForeground()){
            pendingSubmit = false
            // recordInfo goes under "bundleBean" and 10000 under "requestCode"; onActivityResult
            // finishes this screen when 10000 comes back as the result code.
            navigate("/evidence/EvidenceSubmitActivity",
                PageParams().append("bundleBean",recordInfo)
                    .append("requestCode", 10000))
                ?.finish()
        } else {
            pendingSubmit = true
        }
    }

    /**
     * 监听Back键按下事件
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back goes through the same exit confirmation as the cancel button and is consumed; other
        // keys return false.
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                confirmExit()
                return true
            }
            else -> {
                return false
            }
        }
    }
}
