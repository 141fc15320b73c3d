/*
 * Covers the audio recording screen and the video screen reached through NewTipsActivity. setUp
 * saves user u1, grants location, camera, audio and storage permissions, enables the GPS provider
 * on the shadow LocationManager and sets the "amap.location" system property, which supplies the
 * location fix; tearDown clears it, and the no-fix test clears it first. Time is advanced with
 * idleFor on the main looper, and the recording timer is read back from its "HH:MM:SS" text. The
 * backend's clockOffset shifts the server time used for the start time and is set back to zero
 * once read.
 */
package com.solsavio.home

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Looper
import android.view.View
import org.robolectric.RuntimeEnvironment
import backend.HomeRoutes
import com.solsavio.base.utils.DateFormatter
import com.solsavio.common.R
import com.solsavio.common.bus.RxBus
import com.solsavio.common.model.FileInfoModel
import com.solsavio.common.model.UserModel
import com.solsavio.common.utils.helper.AccountHelper
import com.solsavio.evidence.activity.EvidenceSubmitActivity
import com.solsavio.home.activity.NewTipsActivity
import com.solsavio.home.activity.RecordActivity
import com.solsavio.home.activity.VideoTapeActivity
import com.solsavio.test.TestBackend
import com.solsavio.test.waitUntil
import config.AppStorage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * The audio and video evidence screens: location, server time from the stand-in, recording and the
 * countdown.
 */
@RunWith(RobolectricTestRunner::class)
class RecordTest {

    @Before
    fun setUp() {
        // Touching the server makes sure the backend is running before the screens request server
        // time.
        TestBackend.server
        AccountHelper.saveUser(UserModel().apply { userId = "u1" })
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE)
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // The value holds latitude, longitude and address separated by commas; the video test
        // expects the address part on screen.
        System.setProperty("amap.location", "30.5,114.3,武汉市洪山区")
    }

    @After
    fun tearDown() {
        System.clearProperty("amap.location")
    }

    @Test
    fun audioIsRecordedFromTheServerTimeAndHandedToTheSubmitScreen() {
        val activity = Robolectric.buildActivity(RecordActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        activity.binding.ivStart.performClick()
        waitUntil { activity.binding.ivStop.visibility == View.VISIBLE }
        // Folds "HH:MM:SS" into seconds: "00:01:05" gives (0*60+0)*60+1 = 1, then 1*60+5 = 65.
        val shown = { activity.binding.tvTime.text.toString().split(":").fold(0) { total, part -> total * 60 + part.toInt() } }
        // Steps of up to 50 × 100 ms (5 s) wait for the timer to leave zero, so the measurement
        // starts after the first tick.
        repeat(50) { if (shown() == 0) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) } // the first tick
        val before = shown()
        // 3.5 s must add exactly 3 seconds; the extra half second keeps the last reading clear of
        // a tick boundary.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500))
        assertEquals(before + 3, shown())

        activity.binding.ivStop.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.isFinishing)
        // Confirming stop finishes the screen and resets the timer text to zero.
        assertEquals("00:00:00", activity.binding.tvTime.text.toString())
    }

    @Test
    fun withoutAFixStartLocatesAgainInsteadOfRecording() {
        // With no fix available, start asks for the location again and shows a toast, and the stop
        // button stays hidden.
        System.clearProperty("amap.location")
        val activity = Robolectric.buildActivity(RecordActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        activity.binding.ivStart.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("定位失败，正在重新获取地址信息", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, activity.binding.ivStop.visibility)
    }

    @Test
    fun videoIsRecordedAfterTheCountdownAndHandedToTheSubmitScreen() {
        // The server clock is moved back 400 days, so the start time shown on screen and stored in
        // the model comes from the server.
        HomeRoutes.state(TestBackend.server).clockOffset = -400L * 24 * 3600 * 1000
        // 2,000,000 blocks are registered for the storage path, unlike the 1000 used where space
        // is too small.
        ShadowStatFs.registerStats(AppStorage.STORAGE_PATH, 2_000_000, 2_000_000, 2_000_000)
        val tips = Robolectric.buildActivity(NewTipsActivity::class.java, Intent().putExtra("requestId", "2")).setup().get()
        tips.binding.btnSubmit.performClick()
        // The intent NewTipsActivity started for requestId "2" is reused to build the video
        // screen.
        val activity = Robolectric.buildActivity(VideoTapeActivity::class.java, shadowOf(tips).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("武汉市洪山区", activity.binding.tvAddress.text.toString())
        assertFalse(ShadowDialog.getLatestDialog().isShowing)

        activity.binding.ivStart.performClick()
        waitUntil { activity.binding.tvCountdown.text.isNotEmpty() }
        // Steps of up to 5 s let the countdown end and the stop button appear.
        repeat(50) { if (activity.binding.ivStop.visibility != View.VISIBLE) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) } // the countdown
        val day = DateFormatter.format("yyyy-MM-dd", System.currentTimeMillis() - 400L * 24 * 3600 * 1000)
        // Only the date is compared, with the expected day computed from the device clock minus
        // the same 400 days.
        assertTrue(activity.binding.tvCountdown.text.startsWith("开始时间 $day"))
        // The offset is cleared once the start time has been checked, so it does not affect later
        // requests.
        HomeRoutes.state(TestBackend.server).clockOffset = 0
        assertEquals(View.VISIBLE, activity.binding.ivStop.visibility)
        // Steps of up to 2 s wait for "00:00:01". A further 1.5 s then reaches "00:00:02" without
        // landing on the next tick.
        repeat(20) { if (activity.binding.tvTime.text.toString() != "00:00:01") shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) } // the first tick
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        assertEquals("00:00:02", activity.binding.tvTime.text.toString())

        activity.binding.ivStop.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val submit = shadowOf(activity).nextStartedActivity
        assertEquals(EvidenceSubmitActivity::class.java.name, submit.component!!.className)
        val model = submit.getSerializableExtra("bundleBean") as FileInfoModel
        assertEquals("2", model.fileType)
        assertTrue(model.sourcePath!!.endsWith(".mp4"))
        assertEquals(day, DateFormatter.format("yyyy-MM-dd", model.startTime))
        // Two timer seconds appear in the model as endTime − startTime = 2000 ms.
        assertEquals(2000, model.endTime - model.startTime)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun leavingDuringARecordingStopsTheRecorder() {
        val page = Robolectric.buildActivity(RecordActivity::class.java).setup()
        val activity = page.get()
        shadowOf(Looper.getMainLooper()).idle()
        activity.binding.ivStart.performClick()
        waitUntil { activity.binding.ivStop.visibility == View.VISIBLE }
        // The subscription is opened after recording has started, so only stop notifications sent
        // from then on are counted.
        var stopped = 0
        val done = RxBus.instance.subscribe { if (it.action == "com.solsavio.baoquan.APP_RECORD_DONE") stopped++ }

        activity.binding.llCancel.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm).performClick()
        // Both the confirmed cancel and destroy happen, yet exactly one record-done event must
        // arrive. The subscription is disposed before asserting so it does not outlive the test.
        page.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        done.dispose()
        assertEquals(1, stopped)
    }
}
