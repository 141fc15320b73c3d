/*
 * A TextView that plays one audio file with MediaPlayer and shows the playback state as its text.
 * setDataSource releases any earlier player and prepares the new one asynchronously. It starts
 * playback once the player is ready if autoPlay is set. Taps toggle between pause and start. After
 * release drops the player, taps do nothing until setDataSource is called again.
 */
package com.solsavio.media.widget

import android.content.Context
import android.media.MediaPlayer
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * 音频播放条: 显示文件名与播放状态, 点击播放或暂停
 */
class PlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    private var player: MediaPlayer? = null
    private var name = ""

    init {
        setOnClickListener {
            val mediaPlayer = player ?: return@setOnClickListener
            if (mediaPlayer.isPlaying) pause() else start()
        }
    }

    /**
     * @param autoPlay 准备好后立即播放
     */
    fun setDataSource(path: String, autoPlay: Boolean) {
        release()
        // Keeps the part after the last '/', so "/data/rec.m4a" gives "rec.m4a". A path without
        // any '/' is kept whole.
        name = path.substringAfterLast('/')
        text = name
        val mediaPlayer = MediaPlayer()
        player = mediaPlayer
        try {
            mediaPlayer.setDataSource(path)
            mediaPlayer.setOnPreparedListener { if (autoPlay) start() }
            mediaPlayer.setOnCompletionListener { text = name }
            mediaPlayer.prepareAsync()
        } catch (e: Exception) {
            text = "无法播放：$name"
        }
    }

    fun pause() {
        val mediaPlayer = player ?: return
        if (mediaPlayer.isPlaying) {
            mediaPlayer.pause()
            text = name
        }
    }

    fun release() {
        player?.release()
        player = null
    }

    private fun start() {
        player?.start()
        text = "播放中：$name"
    }
}
