/*
 * Shows a notice page before an evidence-capture session starts. The "requestId" extra picks the
 * title, the fee rules and the usage notes: "3" means audio, "2" means video, and anything else
 * (including null and "5") means screen recording. initData chooses between a flat-price notice
 * and a per-minute points notice based on AppEnvironment.isBugSite(). initView sets the title and
 * starts SafeScanHelper, while initListener starts a five-second countdown that keeps the confirm
 * button disabled. The countdown timer field is shared between initListener and onDestroy, which
 * cancels it.
 */
package com.solsavio.home.activity

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.os.CountDownTimer
import app.text.toSpanned
import com.alibaba.android.arouter.facade.annotation.Route
import com.solsavio.base.utils.AppEnvironment
import com.solsavio.common.base.BaseActivity
import com.solsavio.common.base.page.PageParams
import com.solsavio.common.utils.disableFor
import com.solsavio.common.utils.setRelativeTopMargin
import com.solsavio.common.utils.helper.ConfigHelper
import com.solsavio.home.databinding.ActivityTipsBinding
import com.solsavio.home.utils.SafeScanHelper

@SuppressLint("SetTextI18n")
@Route(path = "/home/TipsActivity")
class TipsActivity: BaseActivity<ActivityTipsBinding>() {


    /**
     * Read lazily on first use. A missing extra gives null, which every when below sends to its
     * else branch.
     */
    private val fileType by lazy { intent.getStringExtra("requestId") }
    /**
     * Kept so onDestroy can cancel it; it is null before initListener assigns it and again after
     * destroy.
     */
    private  var countDownTimer: CountDownTimer? = null

    override fun initData() {
        super.initData()
        // Exactly one of the two rule builders runs, and each fills tvContainer and tvContainer2.
        // tvContainer3 is set only in their audio branches.
        if (AppEnvironment.isBugSite()) {
            showRulesWithoutPrice()
        } else {
            showRulesWithPrice()
        }
    }

    override fun initView() {
        super.initView()
        titleBuilder.setStatusBarDark(false)
        binding.rlTop.setRelativeTopMargin(false)

        // "5" also gets the screen-recording title, because only "3" and "2" have their own
        // labels.
        binding.tvTitle.text = "${when (fileType) {
            "3" -> "录音"
            "2" -> "录像"
            else -> "录屏"
        }}取证须知"

        // Paired with SafeScanHelper.stop() in onDestroy.
        SafeScanHelper.start(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops any further onTick or onFinish calls from touching the button after the
        // activity is gone.
        countDownTimer?.cancel()
        countDownTimer = null
        SafeScanHelper.stop()
    }

    override fun initListener() {
        super.initListener()
        // Runs for 5000 ms in total with a tick every 1000 ms. The button stays disabled on every
        // tick, and only onFinish enables it again.
        countDownTimer = object : CountDownTimer(5000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.btnSubmit.setEnabled(false)
                // Integer division plus one keeps the label from showing zero. For example, 4998
                // ms left gives 4 + 1 = 5 seconds and 980 ms left gives 0 + 1 = 1, so the user
                // sees 5 down to 1.
                binding.btnSubmit.setText("我已知晓（${millisUntilFinished / 1000 + 1}秒）")
            }

            override fun onFinish() {
                binding.btnSubmit.setEnabled(true)
                binding.btnSubmit.setText("我已知晓")
            }
        }
        countDownTimer?.start()

        binding.llCancel.setOnClickListener {
            finish()
        }

        binding.btnSubmit.setOnClickListener { view ->
            view.disableFor(1000)
            // Type "5" opens ScreenActivity with a pageType of "/home/ShotScreenActivity". It then
            // returns early so the general route below is skipped.
            if (fileType == "5") {
                navigate("/home/ScreenActivity", PageParams().append(
                    "pageType", "/home/ShotScreenActivity"))?.finish()
                return@setOnClickListener
            }
            // Because of the safe call, this page finishes only when navigate returns a non-null
            // value.
            navigate(when (fileType) {
                "3" -> "/home/RecordActivity"
                "2" -> "/home/VideoTapeActivity"
                else -> "/home/ScreenActivity"
            })?.finish()
        }
    }


    /**
     * Shows fixed prices in yuan with a 60-minute cap, and any partial extra minute counts as a
     * whole one. Audio costs 5 for up to 5 minutes plus 1 per extra minute, while video and screen
     * cost 10 plus 2 per extra minute. For example, a 7.5-minute audio capture counts as 8
     * minutes: 5 + 3 × 1 = 8 yuan.
     */
    private fun showRulesWithoutPrice() {
        when(fileType) {
            "3" -> {
                binding.tvContainer.text =
                    (
                        "<b>短录音取证</b>：如果单次取证时长不超过5分钟，将统一收取5元/次的费用。<br>" +
                                "<b>长录音取证</b>：对于超过5分钟的取证，前5分钟收费5元，超出部分按1元/分钟计费。<br>" +
                                "请注意，任何未满1分钟的额外时间也将按照1分钟计算并收费。<br>" +
                                "<b>特别提示</b>：每次取证的最大时长为60分钟。如果您在开始取证后决定放弃，将不会产生任何费用。"
                    ).toSpanned()
                binding.tvContainer2.text = "1、录音取证会产生音频文件，取证前请确保您的取证设备拥有足够的剩余存储空间；\n" +
                        "2、取证过程中请勿息屏、锁屏或通过各种方式退出应用界面，这些操作可能导致取证中断；\n" +
                        "3、取证结束后，需按照页面提示完成证据提交保全操作或放弃取证操作;"
                binding.tvContainer3.text =
                    "4、当前不支持对通话的直接取证。如需录音，可将通话外放，使用另一手机录制。"
                // Bold is applied only in the audio branch; it highlights the note that phone
                // calls cannot be captured directly.
                binding.tvContainer3.typeface = Typeface.DEFAULT_BOLD
            }
            "2" -> {
                binding.tvContainer.text =
                    (
                        "<b>短录像取证</b>：如果单次取证时长不超过5分钟，将统一收取10元/次的费用。<br>" +
                                "<b>长录像取证</b>：对于超过5分钟的取证，前5分钟收费10元，超出部分按2元/分钟计费。<br>" +
                                "请注意，任何未满1分钟的额外时间也将按照1分钟计算并收费。<br>" +
                                "<b>特别提示</b>：每次取证的最大时长为60分钟。如果您在开始取证后决定放弃，将不会产生任何费用"
                    ).toSpanned()
                binding.tvContainer2.text = "1、录像取证产生的视频文件大小预估为1G/10分钟，取证前请确保您的取证设备拥有足够的剩余存储空间；\n" +
                        "2、取证过程中请勿息屏、锁屏或通过各种方式退出应用界面，这些操作将导致取证中断；\n" +
                        "3、取证结束后，需按照页面提示完成证据提交保全操作或放弃取证操作。"
            }
            else -> {
                binding.tvContainer.text =
                    (
                        "<b>短录屏取证</b>：如果单次取证时长不超过5分钟，将统一收取10元/次的费用。<br>" +
                                "<b>长录屏取证</b>：对于超过5分钟的取证，前5分钟收费10元，超出部分按2元/分钟计费。<br>" +
                                "请注意，任何未满1分钟的额外时间也将按照1分钟计算并收费。<br>" +
                                "<b>特别提示</b>：每次取证的最大时长为60分钟。如果您在开始取证后决定放弃，将不会产生任何费用。"
                    ).toSpanned()
                // The screen branch adds extra rules: no rooted or jailbroken device, WiFi off,
                // and no location-spoofing apps. It also covers screenshot support and gives a
                // device-specific path for turning off screen-sharing protection.
                binding.tvContainer2.text = "1、录屏取证会产生视频文件，取证前请确保您的取证设备拥有足够的剩余存储空间；\n" +
                        "2、取证设备不可越狱或root，取证前请您关闭设备WiFi，并卸载拥有地理位置信息模拟功能的软件；\n" +
                        "3、录屏取证时会收录周围环境音；\n" +
                        "4、取证过程中请勿息屏、锁屏或通过各种方式退出应用界面，这些操作可能导致取证中断；\n" +
                        "5、取证结束后，需按照页面提示完成证据提交保全操作或放弃取证操作。\n" +
                        "6、录屏取证过程中支持用手机自带截屏工具进行截屏，证据预览界面支持添加录屏过程中的截图，添加截图后证据会已压缩包形式进行存储。\n" +
                        "7、取证前请短暂关闭隐私防护权限，确保取证不受影响，在完成取证后，先行预览证据，确认无误后再提交保全。\n" +
                        "\n小米设备设置路径:设置一搜索电诈防护一关闭屏幕共享防护"
            }
        }
    }

    /**
     * Writes a two-tier notice to tvContainer. Then, in each branch where isBugSite() is false, it
     * replaces that text with a per-minute points rate read from ConfigHelper.getPriceModel().
     */
    private fun showRulesWithPrice(){
        when(fileType) {
            "3" -> {
                binding.tvContainer.text =
                    "录音取证按次计费，每次取证时长上限为60分钟；\n取证时长在5分钟内，取证费用为${if (AppEnvironment.isBugSite()) "5元" else "5积分"}/次；\n取证时长超过5分钟，取证费用为${if (AppEnvironment.isBugSite()) "20元" else "20积分"}/次；\n放弃取证不产生取证费用。"
                binding.tvContainer2.text = "1、录音取证会产生音频文件，取证前请确保您的取证设备拥有足够的剩余存储空间；\n" +
                        "2、取证过程中请勿息屏、锁屏或通过各种方式退出应用界面，这些操作可能导致取证中断；\n" +
                        "3、取证结束后，需按照页面提示完成证据提交保全操作或放弃取证操作。"
                binding.tvContainer3.text =
                    "4、当前不支持对通话的直接取证。如需录音，可将通话外放，使用另一手机录制。"
                binding.tvContainer3.typeface = Typeface.DEFAULT_BOLD
                if (!AppEnvironment.isBugSite()) {
                    // Overwrites the tier text set above. If getPriceModel() or appAudioPrice is
                    // null, the rate shown falls back to 5. So a configured price of 8 reads
                    // "8积分/分钟", and a missing one reads "5积分/分钟".
                    binding.tvContainer.text =
                        "录音取证按次计费，每次取证时长上限为60分钟；\n收费标准为${ConfigHelper.getPriceModel()?.appAudioPrice ?: 5}积分/分钟，不到1分钟的，按1分钟计算；\n放弃取证不产生取证费用。"
                }
            }
            "2" -> {
                binding.tvContainer.text =
                    "录像取证按次计费，每次取证时长上限为60分钟；\n取证时长在5分钟内，取证费用为${if (AppEnvironment.isBugSite()) "10元" else "10积分"}/次；\n取证时长超过5分钟，取证费用为${if (AppEnvironment.isBugSite()) "50元" else "50积分"}/次；\n放弃取证不产生取证费用。"
                binding.tvContainer2.text = "1、录像取证产生的视频文件大小预估为1G/10分钟，取证前请确保您的取证设备拥有足够的剩余存储空间；\n" +
                        "2、取证过程中请勿息屏、锁屏或通过各种方式退出应用界面，这些操作将导致取证中断；\n" +
                        "3、取证结束后，需按照页面提示完成证据提交保全操作或放弃取证操作。"
                if (!AppEnvironment.isBugSite()) {
                    // Same replacement as the audio branch, using appVideoPrice with the same
                    // fallback of 5.
                    binding.tvContainer.text =
                        "录像取证按次计费，每次取证时长上限为60分钟；\n收费标准为${ConfigHelper.getPriceModel()?.appVideoPrice ?: 5}积分/分钟，不到1分钟的，按1分钟计算；\n放弃取证不产生取证费用。"
                }
            }
            else -> {
                binding.tvContainer.text =
                    "录屏取证按次计费，每次取证时长上限为60分钟；\n取证时长在5分钟内，取证费用为${if (AppEnvironment.isBugSite()) "10元" else "10积分"}/次；\n取证时长超过5分钟，取证费用为${if (AppEnvironment.isBugSite()) "50元" else "50积分"}/次；\n放弃取证不产生取证费用。"
                binding.tvContainer2.text = "1、录屏取证会产生视频文件，取证前请确保您的取证设备拥有足够的剩余存储空间；\n" +
                        "2、取证设备不可越狱或root，取证前请您关闭设备WiFi，并卸载拥有地理位置信息模拟功能的软件；\n" +
                        "3、录屏取证时会收录周围环境音；\n" +
                        "4、取证过程中请勿息屏、锁屏或通过各种方式退出应用界面，这些操作可能导致取证中断；\n" +
                        "5、取证结束后，需按照页面提示完成证据提交保全操作或放弃取证操作。"
                // Only this path gives tvContainer2 the longer seven-item list with the screenshot
                // and privacy-protection notes. Otherwise the five-item list above stays, and
                // tvContainer switches to the appScreenPrice per-minute rate.
                if (AppEnvironment.isBugSite()) {
                    binding.tvContainer2.text = "1、录屏取证会产生视频文件，取证前请确保您的取证设备拥有足够的剩余存储空间；\n" +
                            "2、取证设备不可越狱或root，取证前请您关闭设备WiFi，并卸载拥有地理位置信息模拟功能的软件；\n" +
                            "3、录屏取证时会收录周围环境音；\n" +
                            "4、取证过程中请勿息屏、锁屏或通过各种方式退出应用界面，这些操作可能导致取证中断；\n" +
                            "5、取证结束后，需按照页面提示完成证据提交保全操作或放弃取证操作。\n" +
                            "6、录屏取证过程中支持用手机自带截屏工具进行截屏，证据预览界面支持添加录屏过程中的截图，添加截图后证据会已压缩包形式进行存储。\n" +
                            "7、取证前请短暂关闭隐私防护权限，确保取证不受影响，在完成取证后，先行预览证据，确认无误后再提交保全。\n" +
                            "\n小米设备设置路径:设置一搜索电诈防护一关闭屏幕共享防护"
                } else {
                    binding.tvContainer.text =
                        "录屏取证按次计费，每次取证时长上限为60分钟；\n收费标准为${ConfigHelper.getPriceModel()?.appScreenPrice ?: 5}积分/分钟，不到1分钟的，按1分钟计算；\n放弃取证不产生取证费用。"
                }
            }
        }
    }

}
