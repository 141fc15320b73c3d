package com.solsavio.media.utils.helper

import android.app.Activity
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import java.lang.ref.WeakReference

/**
 * 页面内的视频播放器: init 绑定播放器, setUrl 设置地址, 随页面暂停、恢复与释放
 */
object GSYVideoHelper {
    private var playerRef: WeakReference<StandardGSYVideoPlayer>? = null

    @JvmStatic
    fun init(activity: Activity, player: StandardGSYVideoPlayer) {
        playerRef = WeakReference(player)
    }

    /**
     * @param autoPlay 设置后立即播放
     */
    @JvmStatic
    fun setUrl(url: String, autoPlay: Boolean) {
        val player = playerRef?.get() ?: return
        player.setUp(url, false, "")
        if (autoPlay) {
            player.startPlayLogic()
        }
    }

    @JvmStatic
    fun onPause() {
        playerRef?.get()?.onVideoPause()
    }

    @JvmStatic
    fun onResume() {
        playerRef?.get()?.onVideoResume()
    }

    @JvmStatic
    fun onDestroy() {
        playerRef?.get()?.release()
        playerRef = null
    }
}
