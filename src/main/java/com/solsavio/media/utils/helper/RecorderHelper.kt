package com.solsavio.media.utils.helper

import android.app.Activity
import android.media.MediaRecorder
import android.os.Bundle
import com.solsavio.base.utils.LogUtil
import com.solsavio.common.bus.RxBus
import com.solsavio.common.bus.RxEvent
import com.solsavio.common.utils.helper.AccountHelper
import config.AppStorage
import java.io.File

/**
 * 录音: 开始后发出 APP_RECORD_START_SUCCESS (bundle 中 filePath 为录音文件), 停止后发出 APP_RECORD_DONE
 */
object RecorderHelper {
    private var recorder: MediaRecorder? = null

    /**
     * @param fileName 录音文件名, 为空时按时间命名; 未停止的上一次录音被放弃
     */
    @JvmStatic
    fun startRecord(activity: Activity, fileName: String) {
        recorder?.release()
        recorder = null
        val dir = File(AppStorage.STORAGE_PATH.ifEmpty { activity.filesDir.absolutePath }, "证据文件/${AccountHelper.getUserId()}/录音")
        dir.mkdirs()
        val file = File(dir, fileName.ifEmpty { "${System.currentTimeMillis()}.m4a" })
        try {
            recorder = MediaRecorder().apply {
                setAudioSource(MediaRecorder.AudioSource.MIC)
                setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                setOutputFile(file.absolutePath)
                prepare()
                start()
            }
        } catch (e: Exception) {
            LogUtil.d("RecorderHelper", "start failed: $e")
            recorder?.release()
            recorder = null
            return
        }
        RxBus.instance.post(RxEvent("com.solsavio.baoquan.APP_RECORD_START_SUCCESS", Bundle().apply { putString("filePath", file.absolutePath) }))
    }

    /**
     * 停止录音; 未在录音时不做任何事
     */
    @JvmStatic
    fun stopRecord(activity: Activity?) {
        val current = recorder ?: return
        recorder = null
        try {
            current.stop()
        } catch (e: RuntimeException) {
            LogUtil.d("RecorderHelper", "stop failed: $e")
        }
        current.release()
        RxBus.instance.post(RxEvent("com.solsavio.baoquan.APP_RECORD_DONE"))
    }
}
