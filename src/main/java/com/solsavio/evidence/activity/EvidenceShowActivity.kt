/*
 * Shows a captured evidence file in one of three views, chosen by the "pageType" extra. Type "1"
 * shows an image, "2" or "4" plays video through GSYVideoHelper, and "3" plays audio in pvAudio.
 * Any other value makes no view visible. The title is built from the same type. Video and audio
 * playback follow the activity lifecycle: the player is bound in initView, paused and resumed with
 * the screen, and released on destroy.
 */
package com.solsavio.evidence.activity

import android.graphics.Color
import android.net.Uri
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.solsavio.base.utils.AppFlags
import com.solsavio.common.base.BaseTitleActivity
import com.solsavio.evidence.databinding.ActivityEvidenceShowBinding
import com.solsavio.media.utils.helper.GSYVideoHelper
import resources.ResourceIds
import java.io.File

@Route(path = "/evidence/EvidenceShowActivity")
/**
 *
 * 功能：证据回显页面**/
class EvidenceShowActivity : BaseTitleActivity<ActivityEvidenceShowBinding>() {

    private val evidenceType: String by lazy {
        intent.getStringExtra("pageType") ?: ""
    }
    private val sourcePath: String by lazy {
        intent.getStringExtra("filePath") ?: ""
    }

    override fun initData() {
        super.initData()
        when (evidenceType) {
            "1" -> {
                binding.ivImg.visibility = View.VISIBLE
                // Uri.fromFile builds a file URI, so sourcePath must be a local filesystem path.
                binding.ivImg.setImageURI(Uri.fromFile(File(sourcePath)))
            }

            "2", "4" -> {
                binding.pvFile.visibility = View.VISIBLE
                GSYVideoHelper.play(sourcePath, true)
            }

            "3" -> {
                binding.pvAudio.visibility = View.VISIBLE
                binding.pvAudio.setDataSource(sourcePath, true)
            }
        }
    }

    override fun initView() {
        super.initView()
        // Example: type "3" gives "录音取证", while an unmatched or empty type falls to else and gives
        // "录屏取证".
        titleBuilder.setTitle(
            when (evidenceType) {
                "1" -> "拍照"
                "3" -> "录音"
                "2" -> "录像"
                else -> "录屏"
            }+ "取证"
        ).build()
        // For photos with AppFlags disabled, the title text is cleared and the ic_back_x icon and
        // black title color are set.
        if (evidenceType == "1" && !AppFlags.isEnabled()){
            titleBuilder.setTitle("")
            titleBuilder.setLeftIcon(ResourceIds.DrawableConstants.ic_back_x)
            titleBuilder.setTitleColor(Color.BLACK)
        }
        GSYVideoHelper.bindPlayer(this, binding.pvFile)
        binding.root.setBackgroundColor(Color.BLACK)
    }

    override fun onDestroy() {
        super.onDestroy()
        GSYVideoHelper.release()
        binding.pvAudio.release()
    }

    override fun onPause() {
        // Video pauses before super.onPause and audio after it.
        GSYVideoHelper.pause()
        super.onPause()
        binding.pvAudio.pause()
    }

    override fun onResume() {
        GSYVideoHelper.resume()
        super.onResume()
    }

}
