/*
 * Help centre screen. initView sets the title, shows a debug-only view and fills the hotline and
 * product description from the platform basic info. initListener sends taps on six rows to
 * onClick. onClick maps each row either to a help video page with a pageType, to the phone dialer,
 * or to the feedback page.
 */
package com.solsavio.account.activity

import android.content.Intent
import android.net.Uri
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route
import com.solsavio.account.databinding.ActivityHelpBinding
import com.solsavio.base.utils.AppEnvironment
import com.solsavio.common.base.BaseTitleActivity
import com.solsavio.common.base.page.PageParams
import com.solsavio.common.utils.helper.ConfigHelper

import res.R

@Route(path = "/account/HelpActivity")
class HelpActivity : BaseTitleActivity<ActivityHelpBinding>(),View.OnClickListener {
    override fun initView() {
        super.initView()
        titleBuilder.setTitle("帮助中心").build()
        if (AppEnvironment.isDebug()) {
            // Shown only when AppEnvironment reports a debug build; otherwise the view keeps its
            // layout visibility.
            binding.tvIpReg.visibility = View.VISIBLE
        }
        // When basic info is null, both texts keep their layout defaults.
        ConfigHelper.getBasicInfo()?.let {
            binding.tvCall.text = "电话热线: ${it.telephone}"
            binding.tvProductContent.text =
                "${it.platformName}，提供包括区块链存证、网页取证、过程取证、移动端取证、app取证等功能，可广泛满足金融、科技、教育、出版、电商等领域中具有司法认可需要的数据保全需求。"
        }
    }

    override fun initListener() {
        super.initListener()
        // Only these six views reach onClick. A new branch in onClick needs its view added here
        // too.
        setClickListeners(this, binding.llTakePicture, binding.llVideoTape, binding.llRecord, binding.llScreen, binding.llCall, binding.llFeedback)
    }

    override fun onClick(v: View?) {
        // The pageType strings must match the ones HelpVideoActivity switches on. The values do
        // not follow row order: picture is "0", screen "1", video tape "2" and record "3". An
        // unmatched or null id does nothing.
        when (v?.id) {
            R.id.ll_take_picture -> {
                navigate("/account/HelpVideoActivity", PageParams().append("pageType", "0"))
            }
            R.id.ll_video_tape -> {
                navigate("/account/HelpVideoActivity", PageParams().append("pageType", "2"))
            }
            R.id.ll_record -> {
                navigate("/account/HelpVideoActivity", PageParams().append("pageType", "3"))
            }
            R.id.ll_screen -> {
                navigate("/account/HelpVideoActivity", PageParams().append("pageType", "1"))
            }
            R.id.ll_call -> {
                // Basic info is read again at tap time. If the info or its telephone is null, the
                // tap does nothing. ACTION_DIAL only opens the dialer with the number filled in
                // and does not place the call.
                ConfigHelper.getBasicInfo()?.telephone?.let { startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$it"))) }
            }
            R.id.ll_feedback -> {
                navigate("/account/FeedBackActivity")
            }
        }
    }
}
