/*
 * Records microphone audio, or camera video with audio when a preview surface is given, into a
 * per-user evidence folder. One shared recorder reference is tracked at a time: startRecord
 * releases any earlier one. stopRecord clears the reference before stopping, so a second stop call
 * does nothing.
 */
package com.solsavio.media.utils.helper

import android.app.Activity
import android.media.MediaRecorder
import android.os.Bundle
import android.view.SurfaceView
import com.solsavio.base.utils.LogUtil
import com.solsavio.common.bus.RxBus
import com.solsavio.common.bus.RxEvent
import com.solsavio.common.utils.helper.AccountHelper
import config.AppStorage
import java.io.File

/**
 * 录音与录像: 开始后发出 APP_RECORD_START_SUCCESS (bundle 中 filePath 为录制文件), 停止后发出 APP_RECORD_DONE
 */
object RecorderHelper {
    private var recorder: MediaRecorder? = null

    /**
     * @param fileName 录制文件名, 为空时按时间命名; 未停止的上一次录制被放弃
     * @param preview 有预览时从相机录像 (录像/<时间>.mp4), 否则录音 (录音/<时间>.m4a)
     */
    @JvmStatic
    fun startRecord(activity: Activity, fileName: String, preview: SurfaceView? = null) {
        // A recording still in progress is released without stop, so no done event is posted for
        // it.
        recorder?.release()
        recorder = null
        // The folder is nested by user id and kind under the storage root, or under the app's
        // internal files directory when that root is empty.
        val dir = File(AppStorage.STORAGE_PATH.ifEmpty { activity.filesDir.absolutePath }, "证据文件/${AccountHelper.getUserId()}/${if (preview == null) "录音" else "录像"}")
        dir.mkdirs()
        val file = File(dir, fileName.ifEmpty { "${System.currentTimeMillis()}.${if (preview == null) "m4a" else "mp4"}" })
        try {
            recorder = MediaRecorder().apply {
                // MediaRecorder needs its sources, then the output format, then the encoders, then
                // the output file before prepare; changing this order makes it throw
                // IllegalStateException.
                setAudioSource(MediaRecorder.AudioSource.MIC)
                preview?.let { setVideoSource(MediaRecorder.VideoSource.CAMERA) }
                setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                preview?.let {
                    setVideoEncoder(MediaRecorder.VideoEncoder.H264)
                    setPreviewDisplay(it.holder.surface)
                }
                setOutputFile(file.absolutePath)
                prepare()
                start()
            }
        } catch (e: Exception) {
            // On any failure the start event is not posted.
            LogUtil.d("RecorderHelper", "start failed: $e")
            recorder?.release()
            recorder = null
            return
        }
        RxBus.instance.post(RxEvent("com.solsavio.baoquan.APP_RECORD_START_SUCCESS", Bundle().apply { putString("filePath", file.absolutePath) }))
    }

    /**
     * 停止录制; 未在录制时不做任何事
     */
    @JvmStatic
    fun stopRecord(activity: Activity?) {
        val current = recorder ?: return
        // Cleared before stop, so the reference is dropped even when stop throws, for example when
        // stop is called too soon after start.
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
