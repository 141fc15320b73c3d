/*
 * Plays one help video chosen by the "pageType" extra. initView binds the player view to
 * GSYVideoHelper, and initData picks a URL and starts playback. The lifecycle overrides pause,
 * resume and release the same helper, so every player call in this page goes through it.
 */
package com.solsavio.account.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.solsavio.account.databinding.ActivityHelpVideoBinding
import com.solsavio.common.base.BaseTitleActivity
import com.solsavio.media.utils.helper.GSYVideoHelper

@Route(path = "/account/HelpVideoActivity")
class HelpVideoActivity : BaseTitleActivity<ActivityHelpVideoBinding>() {

    /**
     * Read lazily on first access to type in initData. It is null when the extra is absent.
     */
    private val typeLazy = lazy {
        intent.getStringExtra("pageType")
    }
    private val type: String?
        get() = typeLazy.value
    override fun initView() {
        super.initView()
        titleBuilder.setTitle("功能使用视频").build()
        GSYVideoHelper.bindPlayer(this, binding.pvVideo)
    }

    override fun initData() {
        super.initData()
        // A missing or unknown type, including null, falls back to the same video as "1".
        val url = when (type) {
            "0" -> {
                "https://media-bucket.example/拍照取证.mp4"
            }
            "1" -> {
                "https://media-bucket.example/录屏取证.mp4"
            }
            "2" -> {
                "https://media-bucket.example/录像取证.mp4"
            }
            "3" -> {
                "https://media-bucket.example/录音取证.mp4"
            }
            else -> {
                "https://media-bucket.example/录屏取证.mp4"
            }
        }
        GSYVideoHelper.play(url, true)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the player bound in initView; this runs after super.onDestroy.
        GSYVideoHelper.release()
    }

    override fun onPause() {
        // Pauses before super.onPause, and onResume resumes before super.onResume, so playback
        // follows the page's visibility.
        GSYVideoHelper.pause()
        super.onPause()
    }

    override fun onResume() {
        GSYVideoHelper.resume()
        super.onResume()
    }
}
