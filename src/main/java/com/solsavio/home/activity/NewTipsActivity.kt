/*
 * Shows the notice a user reads before one kind of evidence recording, chosen by the "requestId"
 * extra: "2" is video, "3" is audio, and any other value, null included, is treated as screen
 * recording. initView fills in the title, the remaining points balance, the per-minute cost and
 * the hint rows, and starts SafeScanHelper, which onDestroy stops. initData then writes the fee
 * and usage paragraphs, replacing the fee text with per-minute prices unless
 * AppEnvironment.isBugSite() is true. initListener records that the notice was shown and wires the
 * submit button to open the capture page for the type, closing this one.
 */
package com.solsavio.home.activity

import android.annotation.SuppressLint
import android.os.CountDownTimer
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.solsavio.base.utils.AppEnvironment
import com.solsavio.common.base.BaseActivity
import com.solsavio.common.base.page.PageParams
import com.solsavio.common.utils.applyRelativeTopMargin
import com.solsavio.common.utils.disableFor
import com.solsavio.common.utils.highlightKeywordList
import com.solsavio.common.utils.helper.AccountHelper
import com.solsavio.common.utils.helper.ConfigHelper
import com.solsavio.home.databinding.ActivityNewTipsBinding
import com.solsavio.home.utils.SafeScanHelper
import com.solsavio.home.widget.OperateMethodBottomSheet
import com.solsavio.home.R

@Route(path = "/home/NewTipsActivity")
@SuppressLint("SetTextI18n")
class NewTipsActivity : BaseActivity<ActivityNewTipsBinding>() {

    private var countDownTimer: CountDownTimer? = null

    /**
     * Read once, on first use; it may be null, in which case every when or if below falls through
     * to its screen-recording branch.
     */
    private val fileType by lazy { intent.getStringExtra("requestId") }

    private fun viewBinding() = binding


    override fun initView() {
        super.initView()
        viewBinding().rlTop.applyRelativeTopMargin(false)
        // A null or unmatched type gets the screen-recording title.
        viewBinding().tvTitle.text =
            "${
                when (fileType) {
                    "2" -> "录像"
                    "3" -> "录音"
                    else -> "录屏"
                }
            }取证须知"
        // Started here and stopped in onDestroy, so it runs until the page is destroyed.
        SafeScanHelper.start(this)

        val integral = AccountHelper.getIntegral()
        viewBinding().tvResidualIntegral.text = integral
        val rate = AccountHelper.getIntegralRate(fileType)

        // Cost line derived from the rate: with a rate of 3, a session of up to five minutes costs
        // 15 points, and each extra minute costs 3 points.
        viewBinding().tvHint0.text =
            "单次取证时长不超过5分钟，将统一收取${5 * rate}积分/次的费用；超过5分钟后，超出部分按${rate}积分每分钟计费；"

        // Video and audio both show the first two hint rows; video fills the third row with the
        // screenshot limit, while audio fills it with the voice-call restriction.
        if (fileType == "2" || fileType == "3") {
            viewBinding().llHint1.visibility = View.VISIBLE
            viewBinding().llHint2.visibility = View.VISIBLE
            if (fileType == "2") {
                viewBinding().llHint3.visibility = View.VISIBLE
                viewBinding().tvTipsName.text = "录像取证"
                val minuteRate = AccountHelper.getIntegralRate(fileType)
                viewBinding().tvCount1.text = "${5 * minuteRate}"
                viewBinding().tvCount2.text = "${minuteRate}"
                // Remaining minutes is the balance divided by the rate and then truncated: a
                // balance of "100" at 3 per minute gives 33.33, which shows as 33.
                viewBinding().tvResidualTotalTime.text = "${(integral.toDouble() / minuteRate).toInt()}"
                // Each branch passes its own key to getMaxScreenshots, "3" here and "4" for screen
                // recording, and puts the same result into both the sentence and its highlighted
                // keyword so the two strings match.
                val expireTime = AppEnvironment.getMaxScreenshots("3")
                // Colours the listed phrases with blue_3d81f2 inside the full sentence.
                viewBinding().tvHint1.highlightKeywordList(
                    "取证过程中请勿息屏、锁屏或通过各种方式退出应用界面，这些操作将导致取证中断；",
                    listOf("请勿息屏、锁屏", "退出应用界面"),
                    R.color.blue_3d81f2,
                    true
                )
                viewBinding().tvHint2.text = "点击“黑屏”屏幕变黑，长按屏幕可重新变亮；"
                viewBinding().tvHint3.highlightKeywordList(
                    "录像取证过程中支持用手机自带截屏工具进行截屏，支持最多${expireTime}张；",
                    listOf("手机自带", "最多${expireTime}张"),
                    R.color.blue_3d81f2,
                    true
                )
            } else {
                viewBinding().tvTipsName.text = "录音取证"
                viewBinding().llHint3.visibility = View.VISIBLE
                val minuteRate = AccountHelper.getIntegralRate(fileType)
                viewBinding().tvCount1.text = "${5 * minuteRate}"
                viewBinding().tvCount2.text = "${minuteRate}"
                viewBinding().tvResidualTotalTime.text = "${(integral.toDouble() / minuteRate).toInt()}"
                viewBinding().tvHint1.highlightKeywordList(
                    "录音取证时，手机屏幕将保持常亮；点击“黑屏”屏幕变黑，长按屏幕可重新变亮；",
                    listOf("常亮", "“黑屏”"),
                    R.color.blue_3d81f2,
                    true
                )
                viewBinding().tvHint2.highlightKeywordList(
                    "取证过程中请勿息屏、锁屏或通过各种方式退出应用界面，这些操作将导致取证中断；",
                    listOf("请勿息屏、锁屏", "退出应用界面"),
                    R.color.blue_3d81f2,
                    true
                )
                viewBinding().tvHint3.text = "录音取证功能无法覆盖本机各类平台语音通话场景，如社交、通讯类 APP 的语音通话均不支持该功能取证；"
            }

        } else {
            // Screen-recording branch, taken for null, "4", "5" and any other value.
            viewBinding().llHint1.visibility = View.VISIBLE
            viewBinding().llHint2.visibility = View.VISIBLE
            viewBinding().llHint3.visibility = View.VISIBLE
            viewBinding().tvTipsName.text = "录屏取证"
            val minuteRate = AccountHelper.getIntegralRate(fileType)
            viewBinding().tvCount1.text = "${5 * minuteRate}"
            viewBinding().tvCount2.text = "${minuteRate}"
            viewBinding().tvResidualTotalTime.text = "${(integral.toDouble() / minuteRate).toInt()}"

            viewBinding().tvHint1.text = "录屏取证时会收录周围环境音；"
            viewBinding().tvHint2.highlightKeywordList(
                "取证过程中请勿息屏、锁屏或通过各种方式退出应用界面，这些操作将导致取证中断；",
                listOf("请勿息屏、锁屏", "退出应用界面"),
                R.color.blue_3d81f2,
                true
            )

            val expireTime = AppEnvironment.getMaxScreenshots("4")

            viewBinding().tvHint3.highlightKeywordList(
                "录屏取证过程中支持用手机自带截屏工具进行截屏，支持最多${expireTime}张；",
                listOf("手机自带", "最多${expireTime}张"),
                R.color.blue_3d81f2,
                true
            )

        }


    }

    override fun initData() {
        super.initData()
        // Fixed-fee text: isBugSite() picks amounts labelled in yuan, and otherwise in points,
        // with 10/50 for video and screen and 5/20 for audio.
        when (fileType) {
            "2" -> viewBinding().tvContainer.text =
                "录像取证按次计费，每次取证时长上限为60分钟；\n取证时长在5分钟内，取证费用为${if (!AppEnvironment.isBugSite()) "10积分" else "10元"}/次；\n取证时长超过5分钟，取证费用为${if (!AppEnvironment.isBugSite()) "50积分" else "50元"}/次；\n放弃取证不产生取证费用。"
            "3" -> viewBinding().tvContainer.text =
                "录音取证按次计费，每次取证时长上限为60分钟；\n取证时长在5分钟内，取证费用为${if (AppEnvironment.isBugSite()) "5元" else "5积分"}/次；\n取证时长超过5分钟，取证费用为${if (AppEnvironment.isBugSite()) "20元" else "20积分"}/次；\n放弃取证不产生取证费用。"
            else -> viewBinding().tvContainer.text =
                "录屏取证按次计费，每次取证时长上限为60分钟；\n取证时长在5分钟内，取证费用为${if (!AppEnvironment.isBugSite()) "10积分" else "10元"}/次；\n取证时长超过5分钟，取证费用为${if (!AppEnvironment.isBugSite()) "50积分" else "50元"}/次；\n放弃取证不产生取证费用。"
        }

        // Usage notes for each type; only the screen-recording list mentions root, WiFi and
        // location-spoofing apps, and that list is replaced below when isBugSite() is false.
        when (fileType) {
            "2" -> viewBinding().tvContainer2.text =
                "1、录像取证产生的视频文件大小预估为1G/10分钟，取证前请确保您的取证设备拥有足够的剩余存储空间；\n2、取证过程中请勿息屏、锁屏或通过各种方式退出应用界面，这些操作将导致取证中断；\n3、取证结束后，需按照页面提示完成证据提交保全操作或放弃取证操作。"
            "3" -> viewBinding().tvContainer2.text =
                "1、录音取证会产生音频文件，取证前请确保您的取证设备拥有足够的剩余存储空间；\n2、取证过程中请勿息屏、锁屏或通过各种方式退出应用界面，这些操作可能导致取证中断；\n3、取证结束后，需按照页面提示完成证据提交保全操作或放弃取证操作。"
            else -> viewBinding().tvContainer2.text =
                "1、录屏取证会产生视频文件，取证前请确保您的取证设备拥有足够的剩余存储空间；\n2、取证设备不可越狱或root，取证前请您关闭设备WiFi，并卸载拥有地理位置信息模拟功能的软件；\n3、录屏取证时会收录周围环境音；\n4、取证过程中请勿息屏、锁屏或通过各种方式退出应用界面，这些操作可能导致取证中断；\n5、取证结束后，需按照页面提示完成证据提交保全操作或放弃取证操作。"

        }

        //积分计费时改为按分钟展示收费标准，未配置价格时按5积分显示
        if (!AppEnvironment.isBugSite()) {
            // This runs after the blocks above and overwrites tvContainer, so the fixed-fee text
            // stays on screen only when isBugSite() is true. Otherwise the per-minute price comes
            // from getPriceModel(), falling back to 5 when the model or its field is null.
            when (fileType) {
                "2" -> viewBinding().tvContainer.text =
                    "录像取证按次计费，每次取证时长上限为60分钟；\n收费标准为${ConfigHelper.getPriceModel()?.appVideoPrice ?: 5}积分/分钟，不到1分钟的，按1分钟计算；\n放弃取证不产生取证费用。"
                "3" -> viewBinding().tvContainer.text =
                    "录音取证按次计费，每次取证时长上限为60分钟；\n收费标准为${ConfigHelper.getPriceModel()?.appAudioPrice ?: 5}积分/分钟，不到1分钟的，按1分钟计算；\n放弃取证不产生取证费用。"
                else -> viewBinding().tvContainer.text =
                    "录屏取证按次计费，每次取证时长上限为60分钟；\n收费标准为${ConfigHelper.getPriceModel()?.appScreenPrice ?: 5}积分/分钟，不到1分钟的，按1分钟计算；\n放弃取证不产生取证费用。"
            }

            // Screen types keep the same five items plus a sixth, which says that screenshots can
            // be added at preview and are then stored as a compressed package.
            if (fileType != "2" && fileType != "3") {
                viewBinding().tvContainer2.text =
                    "1、录屏取证会产生视频文件，取证前请确保您的取证设备拥有足够的剩余存储空间；\n2、取证设备不可越狱或root，取证前请您关闭设备WiFi，并卸载拥有地理位置信息模拟功能的软件；\n3、录屏取证时会收录周围环境音；\n4、取证过程中请勿息屏、锁屏或通过各种方式退出应用界面，这些操作可能导致取证中断；\n5、取证结束后，需按照页面提示完成证据提交保全操作或放弃取证操作。\n6、录屏取证过程中支持用手机自带截屏工具进行截屏，证据预览界面支持添加录屏过程中的截图，添加截图后证据会已压缩包形式进行存储。"
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
        countDownTimer = null
        // Pairs with the start call in initView.
        SafeScanHelper.stop()
    }

    override fun initListener() {
        super.initListener()
        // Marks the notice as seen as soon as the listeners are set up, before the user taps
        // anything. The key joins the user id and the type, so user 42 viewing audio stores
        // "42-3", and a null type stores "42-null".
        ConfigHelper.setTipsShown("${AccountHelper.getUserId()}-${fileType}")
        viewBinding().btnSubmit.isEnabled = true
        viewBinding().btnSubmit.text = "我已知晓"
        viewBinding().tvOperationDesc.setOnClickListener {
            OperateMethodBottomSheet(this, fileType).show()
        }
        viewBinding().llCancel.setOnClickListener {
            finish()
        }
        viewBinding().btnSubmit.setOnClickListener {
            // Applies disableFor(1000) to the button before any navigation starts, to limit
            // repeated taps.
            it.disableFor(1000)
            val params = PageParams()
            // The evidence number is forwarded only when the caller supplied it; otherwise params
            // carry no such key.
            if (intent.hasExtra("channelEvidenceNo")) {
                params.append("channelEvidenceNo", intent.getStringExtra("channelEvidenceNo"))
            }
            // Route choice: "4" and "5" go to NewScreenActivity and "2" goes to VideoTapeActivity,
            // both with pageType set to ShotScreenActivity. "3" goes to RecordActivity, and every
            // other value, null included, goes to ScreenActivity without pageType.
            if (fileType == "5" || fileType == "4") {
                // finish() is reached through a safe call, so this page closes only when navigate
                // returns non-null.
                navigate(
                    "/home/NewScreenActivity",
                    params.append(
                        "pageType",
                        "/home/ShotScreenActivity"
                    )
                )?.finish()
            } else if (fileType == "2") {
                navigate(
                    "/home/VideoTapeActivity",
                    params.append("pageType", "/home/ShotScreenActivity")
                )?.finish()
            } else {
                navigate(
                    when (fileType) {
                        "3" -> "/home/RecordActivity"
                        else -> "/home/ScreenActivity"
                    },
                    params
                )?.finish()
            }
        }
    }


}
