/*
 * Keeps a single shared player reference; play, pause and resume act on whichever player was bound
 * last, and do nothing before bindPlayer or after release.
 */
package com.solsavio.media.utils.helper

import android.app.Activity
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

/**
 * 视频播放: 绑定页面的播放器, 播放地址, 随页面暂停, 恢复与释放
 */
object GSYVideoHelper {
    private var player: StandardGSYVideoPlayer? = null

    /**
     * 播放器的返回键关闭页面
     */
    fun bindPlayer(activity: Activity, player: StandardGSYVideoPlayer) {
        this.player = player
        player.backButton.setOnClickListener { activity.finish() }
    }

    /**
     * @param cache 边播边缓存
     */
    fun play(url: String, cache: Boolean) {
        player?.setUp(url, cache, "")
        player?.startPlayLogic()
    }

    fun pause() {
        player?.onVideoPause()
    }

    fun resume() {
        player?.onVideoResume()
    }

    fun release() {
        player?.release()
        // Clearing the reference makes later calls no-ops until a page binds a new player.
        player = null
    }
}
