/*
 * Tests the scan screen and ScanPresenter.handleScanResult against the backend's scan-code map.
 * setUp issues a session token for u1 on the server, saves that user with the token and openUserId
 * "open-1", marks it verified and grants the permissions. The first test renders a QR code to a
 * PNG and returns it through the album picker. The others call handleScanResult directly with a
 * page type ("0" or "1") and a raw string, then check toasts, dialogs and started activities.
 * Native graphics mode gives real bitmap pixels for decoding the picked image.
 */
package com.solsavio.home

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import org.robolectric.RuntimeEnvironment
import backend.HomeRoutes
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.solsavio.common.model.UserModel
import com.solsavio.common.utils.helper.AccountHelper
import com.solsavio.home.activity.NewTipsActivity
import com.solsavio.home.activity.ScanActivity
import com.solsavio.home.presenter.ScanPresenter
import com.solsavio.test.TestBackend
import com.solsavio.test.waitUntil
import config.AppStorage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/**
 * The scanner: a QR code read from a picked image, and the code forms it accepts.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScanTest {
    /**
     * scanCodes maps a code id to the user who confirmed it.
     */
    private val home = HomeRoutes.state(TestBackend.server)

    @Before
    fun setUp() {
        // A token issued by the server lets the saved user's authenticated requests be accepted.
        val token = TestBackend.server.state().sessions.issueToken("u1")
        AccountHelper.saveUser(UserModel().apply { userId = "u1"; this.token = token; openUserId = "open-1" })
        AccountHelper.saveRealNameVerified(true)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    private fun open(pageType: String): ScanActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), ScanActivity::class.java).putExtra("pageType", pageType)
        return Robolectric.buildActivity(ScanActivity::class.java, intent).setup().get()
    }

    private fun qrImage(text: String): File {
        // Each true cell of the 240×240 ZXing matrix becomes a black pixel (0), and each false
        // cell a white one (0xFFFFFF).
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240)
        val image = BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until 240) for (y in 0 until 240) image.setRGB(x, y, if (matrix[x, y]) 0 else 0xFFFFFF)
        return File.createTempFile("qrcode", ".png").also { ImageIO.write(image, "png", it) }
    }

    @Test
    fun codeInAPickedImageIsConfirmedWithTheServer() {
        // Starting as empty, the entry changes to the scanning user id only if the server
        // confirmation is received.
        home.scanCodes["pc-1"] = ""
        val activity = open("0")

        activity.binding.llAlbumScan.performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        // The picked image holds the JSON {"id":"pc-1"}, returned as the result's data URI rather
        // than as ClipData.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(qrImage("{\"id\":\"pc-1\"}"))))

        waitUntil { activity.isFinishing }
        assertEquals("u1", home.scanCodes["pc-1"])
    }

    @Test
    fun evidenceTaskCodesRouteByTypeForTheirOwnUserOnly() {
        val activity = open("1")
        val presenter = activity.createPresenter(ScanPresenter::class.java)
        // openUserId is left empty so each call can append the user it claims; evidenceType 3 and
        // evidenceId E9 are passed through.
        val code = "baoquan://online/evidence?evidenceType=3&evidenceId=E9&expiredTime=0&openUserId="

        // A code for "open-2" does not match the saved "open-1", so it is rejected with a toast
        // and starts nothing.
        presenter.handleScanResult("1", code + "open-2")
        assertEquals("扫码结果解析失败: openUserId与当前用户不匹配", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivity)

        presenter.handleScanResult("1", code + "open-1")
        val tips = shadowOf(activity).nextStartedActivity
        assertEquals(NewTipsActivity::class.java.name, tips.component!!.className)
        // evidenceType becomes requestId "3", and evidenceId becomes channelEvidenceNo "E9".
        assertEquals("3", tips.getStringExtra("requestId"))
        assertEquals("E9", tips.getStringExtra("channelEvidenceNo"))

        AccountHelper.saveRealNameVerified(false)
        // The same matching code, once the user is no longer verified, shows a dialog instead of
        // opening the tips screen.
        presenter.handleScanResult("1", code + "open-1")
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun otherCodesOpenAWebAddressOrNeedAKnownId() {
        val activity = open("0")
        val presenter = activity.createPresenter(ScanPresenter::class.java)

        // Text that is neither JSON nor a web address gets the unrecognized-content toast straight
        // away.
        presenter.handleScanResult("0", "plain text")
        assertEquals("内容未识别", ShadowToast.getTextOfLatestToast())

        presenter.handleScanResult("0", "{\"id\":\"expired\"}")
        // An id is checked with the server asynchronously, so the expired toast is awaited.
        waitUntil { ShadowToast.getTextOfLatestToast() == "二维码已失效" }
        assertEquals("二维码已失效", ShadowToast.getTextOfLatestToast())

        presenter.handleScanResult("0", "https://h5.example/evidence/1")
        // A web address is handed to the system as ACTION_VIEW, and the scan screen finishes.
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).nextStartedActivity.action)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aScreenRecordCodeNeedsFiveGigabytesFree() {
        val activity = open("1")
        // 1000 blocks on the storage path leave too little room, so evidenceType 4 shows a dialog
        // and starts nothing.
        ShadowStatFs.registerStats(AppStorage.STORAGE_PATH, 1000, 1000, 1000)
        activity.createPresenter(ScanPresenter::class.java)
            .handleScanResult("1", "baoquan://online/evidence?evidenceType=4&evidenceId=E9&expiredTime=0&openUserId=open-1")
        assertNull(shadowOf(activity).nextStartedActivity)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }
}
