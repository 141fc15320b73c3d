/*
 * Exercises the evidence submit screen under Robolectric against the in-process test backend. A
 * helper writes a real 2048-byte capture file into the app's files directory and wraps it in a
 * FileInfoModel, and another launches EvidenceSubmitActivity with that model as the "bundleBean"
 * extra. The first test drives the label dialog, the album pick and submit, then reads the
 * resulting attestation record and the uploaded zip back out of the backend's state and object
 * store. The other tests check that confirming cancel deletes the capture once the activity is
 * destroyed, and that play opens the viewer chosen by the file type.
 */
package com.solsavio.evidence

import android.app.Activity
import android.content.ClipData
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.solsavio.account.accounts
import com.solsavio.account.newPhone
import com.solsavio.account.signIn
import com.solsavio.common.BaseApplication
import com.solsavio.common.R
import com.solsavio.common.model.FileInfoModel
import com.solsavio.common.utils.analysis.GsonUtil
import com.solsavio.common.utils.helper.AccountHelper
import com.solsavio.evidence.activity.EvidenceShowActivity
import com.solsavio.evidence.activity.EvidenceSubmitActivity
import com.solsavio.test.TestBackend
import com.solsavio.test.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.ByteArrayInputStream
import java.io.File
import java.util.zip.ZipInputStream

/**
 * Reviewing and submitting a capture: what the screen shows, the label, screenshots from the album zipped
 * with the recording (here an audio one, whose zip takes a name of its own), the record on the backend and
 * the upload of the zip; leaving without submitting.
 */
@RunWith(RobolectricTestRunner::class)
class EvidenceSubmitTest {
    /**
     * Declared with a getter, so it is read again on every access instead of once when the test
     * object is built; the !! throws if no application instance is set.
     */
    private val dir get() = BaseApplication.instance!!.filesDir

    /**
     * Writes 2048 bytes whose values count up and wrap every 256, so the screen has a real file to
     * measure. The time window runs from one minute before now to one minute after. The type
     * defaults to "2", and the tests pass "3" for audio captures.
     */
    private fun capture(name: String, type: String = "2"): FileInfoModel {
        val video = File(dir, name).apply { writeBytes(ByteArray(2048) { it.toByte() }) }
        return FileInfoModel().apply {
            fileType = type
            sourcePath = video.path
            label = "录像取证"
            address = "上海市"
            startTime = System.currentTimeMillis() - 60_000
            endTime = System.currentTimeMillis() + 60_000
            timerCount = 90
        }
    }

    /**
     * setup() takes the activity through create, start and resume, so its views and binding are
     * ready to assert on.
     */
    private fun open(model: FileInfoModel) = Robolectric.buildActivity(EvidenceSubmitActivity::class.java,
        Intent().putExtra("bundleBean", model)).setup().get()

    @Test
    fun submitZipsTheScreenshotsWithTheRecordingCreatesTheRecordAndUploadsIt() {
        val backend = TestBackend.server
        // A fresh account is signed in, so the record's userId can be compared with
        // AccountHelper's current user.
        signIn(accounts.addUser(newPhone(), null))
        val activity = open(capture("v1.m4a", "3"))
        assertEquals("v1.m4a", activity.binding.tvName.text.toString())
        // 2048 bytes are shown as 2048 / 1024 = 2 with two decimals and a KB unit.
        assertEquals("2.00KB", activity.binding.tvSize.text.toString())
        assertEquals("10", activity.findViewById<TextView>(R.id.tv_point).text.toString())

        activity.binding.ivEdit.performClick()
        val labelDialog = ShadowDialog.getLatestDialog() as AlertDialog
        labelDialog.findViewById<EditText>(R.id.tv_label)!!.setText("现场")
        labelDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The label reaches the screen only after the main looper runs what the dialog's positive
        // button posted.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("现场", activity.binding.tvLabel.text.toString())

        // The picker result sends both screenshots as ClipData items, the multi-select form,
        // rather than as a single data URI; the count badge then shows "+2".
        activity.binding.rlAddPic.performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        val shots = listOf("pic_evi_1.jpg", "pic_evi_2.jpg").map { File(dir, it).apply { writeText(it) } }
        val result = Intent().apply {
            clipData = ClipData.newRawUri("", Uri.fromFile(shots[0])).apply { addItem(ClipData.Item(Uri.fromFile(shots[1]))) }
        }
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, result)
        assertEquals("+2", activity.binding.tvCount.text.toString())
        assertEquals(View.VISIBLE, activity.binding.flPreview.visibility)

        activity.binding.btnSubmit.performClick()
        // Submitting completes asynchronously, so the test polls until the screen finishes instead
        // of asserting right after the click.
        waitUntil("the activity to finish") { activity.isFinishing }
        val record = backend.state().attestations.values.first { it.get("fileName")?.asString == "v1.m4a" }
        assertEquals("true", record.get("isZip").asString)
        assertEquals("现场", record.get("fileLabel").asString)
        assertEquals(AccountHelper.getUserId(), record.get("userId").asString)
        // Attaching screenshots turns the upload into a zip named after the recording's base name,
        // so "v1.m4a" becomes "v1.zip".
        assertTrue(record.get("sourcePath").asString.endsWith("/v1.zip"))
        assertEquals(10000, shadowOf(activity).resultCode)

        // fileUrl is added to the record only when the upload finishes, hence a second wait; the
        // stored object's key is "evidence/" plus that URL.
        waitUntil("the file URL") { record.has("fileUrl") }
        val zip = ZipInputStream(ByteArrayInputStream(TestBackend.obs.objects["evidence/" + record.get("fileUrl").asString]))
        // generateSequence keeps calling nextEntry until it returns null. The screenshots land
        // under image/ and the recording under video/, even for an audio file.
        val entries = generateSequence { zip.nextEntry }.map { it.name }.toSet()
        assertEquals(setOf("image/pic_evi_1.jpg", "image/pic_evi_2.jpg", "video/v1.m4a"), entries)
    }

    @Test
    fun leavingWithoutSubmittingAsksAndDeletesTheCapture() {
        val model = capture("v2.mp4")
        // The controller is kept so destroy() can be driven by hand; the capture file is checked
        // only after destruction.
        val controller = Robolectric.buildActivity(EvidenceSubmitActivity::class.java,
            Intent().putExtra("bundleBean", model)).setup()
        controller.get().binding.llCancel.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm).performClick()
        assertTrue(controller.get().isFinishing)
        controller.destroy()
        assertFalse(File(model.sourcePath!!).exists())
    }

    @Test
    fun playOpensTheCaptureInTheViewerOfItsType() {
        // Touching the server makes sure the backend is running before the screen opens.
        TestBackend.server
        val audio = open(capture("r1.wav", "3"))
        audio.binding.llPlay.performClick()
        val play = shadowOf(audio).nextStartedActivity
        assertEquals(EvidenceShowActivity::class.java.name, play.component!!.className)
        // The intent the submit screen started is reused as is, so the viewer receives exactly the
        // extras that play passed.
        val viewer = Robolectric.buildActivity(EvidenceShowActivity::class.java, play).setup().get()
        assertEquals(View.VISIBLE, viewer.binding.pvAudio.visibility)
        assertEquals("录音取证", viewer.findViewById<TextView>(R.id.tv_title).text.toString())
    }
}
