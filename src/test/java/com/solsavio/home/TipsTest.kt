/*
 * Robolectric tests for the evidence instruction pages. Each test builds NewTipsActivity or
 * TipsActivity through open, which passes the requestId and channelEvidenceNo extras. Where the
 * page depends on the user's balance or the price config, the test saves those through
 * AccountHelper and ConfigHelper before building the activity. Each test then checks the texts on
 * the binding, the dialog or button state, and the activity started by the submit button.
 */
package com.solsavio.home

import android.content.Intent
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.solsavio.common.model.FrontPlatformInfoPriceModel
import com.solsavio.common.model.UserInfoModel
import com.solsavio.common.model.UserModel
import com.solsavio.common.utils.helper.AccountHelper
import com.solsavio.common.utils.helper.ConfigHelper
import com.solsavio.home.activity.NewTipsActivity
import com.solsavio.home.activity.RecordActivity
import com.solsavio.home.activity.TipsActivity
import com.solsavio.home.activity.VideoTapeActivity
import com.solsavio.home.widget.OperateMethodBottomSheet
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * The evidence instructions: rules, points and minutes left, then the capture screen.
 */
@RunWith(RobolectricTestRunner::class)
class TipsTest {

    /**
     * setup() takes the activity through create, start and resume, so the views are filled when it
     * returns. The requestId picks the kind of evidence: "3" gives the audio title, and "2" gives
     * the video notes.
     */
    private fun <T : android.app.Activity> open(cls: Class<T>, requestId: String): T {
        val intent = Intent(RuntimeEnvironment.getApplication(), cls).putExtra("requestId", requestId)
            .putExtra("channelEvidenceNo", "E1")
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    @Test
    fun audioTipsShowPointsAndMinutesLeftThenOpenTheRecorder() {
        AccountHelper.saveUser(UserModel().apply { userId = "u1" })
        AccountHelper.saveUserInfo(UserInfoModel().apply { balance = 23.0 })
        ConfigHelper.putModel("price", FrontPlatformInfoPriceModel().apply { appAudioPrice = "5" })
        // With a balance of 23 and a price of 5 per minute, the page shows 4 whole minutes left.
        val activity = open(NewTipsActivity::class.java, "3")

        assertEquals("录音取证须知", activity.binding.tvTitle.text.toString())
        assertEquals("23", activity.binding.tvResidualIntegral.text.toString())
        assertEquals("4", activity.binding.tvResidualTotalTime.text.toString())
        assertEquals("25", activity.binding.tvCount1.text.toString())
        assertTrue(activity.binding.tvContainer.text.contains("收费标准为5积分/分钟"))
        activity.binding.tvOperationDesc.performClick()
        // Tapping the operation description opens the OperateMethodBottomSheet dialog.
        assertTrue(ShadowDialog.getLatestDialog() is OperateMethodBottomSheet)

        // Submit opens the recorder and carries over the channelEvidenceNo given to open. It also
        // finishes the instruction page, so the user does not come back to it.
        activity.binding.btnSubmit.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(RecordActivity::class.java.name, next.component!!.className)
        assertEquals("E1", next.getStringExtra("channelEvidenceNo"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun minutesLeftUseTheDefaultRateWithoutAPriceConfig() {
        AccountHelper.saveUserInfo(UserInfoModel().apply { balance = 12.0 })
        // Storing null removes the price config, so the page must use its own default rate. A
        // balance of 12 still gives 2 whole minutes.
        ConfigHelper.putModel("price", null)
        val activity = open(NewTipsActivity::class.java, "2")

        assertEquals("2", activity.binding.tvResidualTotalTime.text.toString())
        assertEquals("5", activity.binding.tvCount2.text.toString())
    }

    @Test
    fun olderTipsHoldTheButtonFiveSecondsThenOpenTheVideoPage() {
        val activity = open(TipsActivity::class.java, "2")
        // The button starts disabled and only turns on after a delay.
        assertFalse(activity.binding.btnSubmit.isEnabled)

        // This advances the main looper's clock by five seconds and runs the tasks that fall due,
        // which is what enables the button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertTrue(activity.binding.btnSubmit.isEnabled)
        activity.binding.btnSubmit.performClick()

        assertEquals(VideoTapeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun olderVideoTipsListTheirNotes() {
        val activity = open(TipsActivity::class.java, "2")
        assertTrue(activity.binding.tvContainer2.text.startsWith("1、录像取证"))
    }
}
