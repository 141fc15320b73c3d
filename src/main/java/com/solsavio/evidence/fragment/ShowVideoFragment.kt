/*
 * Plays the video whose path comes in the filePath argument on the player view in the layout, and
 * keeps playback in step with the fragment's lifecycle.
 */
package com.solsavio.evidence.fragment

import com.solsavio.common.base.BaseFragment
import com.solsavio.evidence.databinding.FragmentShowVideoBinding
import com.solsavio.media.utils.helper.GSYVideoHelper

/**
 * 证据包中的视频: 参数 filePath 为视频地址
 */
class ShowVideoFragment : BaseFragment<FragmentShowVideoBinding>() {

    override fun initView() {
        // The player is bound to a view inside this binding, so it must be released in
        // onDestroyView before that view goes away.
        GSYVideoHelper.bindPlayer(requireActivity(), binding.pvFile)
    }

    override fun initData() {
        // Without a filePath argument, nothing is played.
        arguments?.getString("filePath")?.let { GSYVideoHelper.play(it, true) }
    }

    override fun onPause() {
        // Pauses before the superclass call and resumes after it, so playback runs only while the
        // fragment is resumed.
        GSYVideoHelper.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        GSYVideoHelper.resume()
    }

    override fun onDestroyView() {
        GSYVideoHelper.release()
        super.onDestroyView()
    }
}
