/*
 * Drives the evidence detail, audio-visual, picture, certificate and package-view screens under
 * Robolectric against TestBackend. Each test seeds an attestation record and its JPEG file through
 * evidence(), which then fetches the detail through EvidenceSubscribe so the screens receive the
 * same model the lists get. Screens are built with open() and clicked through their bindings.
 * Results are checked through started intents, files under saved, toasts, broadcasts and the
 * backend state. grant() runs before every test and signs in a fresh user, so each test's records
 * and saved folder belong to a new user id.
 */
package com.solsavio.evidence

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.VideoView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.solsavio.account.accounts
import com.solsavio.account.newPhone
import com.solsavio.account.signIn
import com.solsavio.common.BaseApplication
import com.solsavio.common.R
import com.solsavio.common.utils.helper.AccountHelper
import com.solsavio.evidence.activity.AudioVisualActivity
import com.solsavio.evidence.activity.CertificateActivity
import com.solsavio.evidence.activity.EvidenceDetailActivity
import com.solsavio.evidence.activity.EvidencePicActivity
import com.solsavio.evidence.activity.EvidenceZipShowActivity
import com.solsavio.evidence.model.AccessDetailModel
import com.solsavio.evidence.model.EvidenceDetailModel
import com.solsavio.evidence.presenter.EvidenceSharePresenter
import com.solsavio.evidence.subscribe.EvidenceSubscribe
import com.solsavio.media.utils.helper.PictureHelper
import com.solsavio.test.TestBackend
import com.solsavio.test.forgetFileProviderFolders
import com.solsavio.test.waitUntil
import com.yanzhenjie.permission.Permission
import config.AppStorage
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.zip.ZipFile

/**
 * An evidence's detail (label, package, certificate), its picture or video and package, the picture with its QR
 * code and stamp, the certificate image and the package view.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EvidenceDetailTest {
    /**
     * A getter, so every use reads the current TestBackend.server instead of one captured when the
     * test instance is built.
     */
    private val backend get() = TestBackend.server
    /**
     * Also a getter, so the folder follows the signed-in user id. Certificates, packages and
     * pictures are expected in subfolders of it.
     */
    private val saved get() = File(AppStorage.STORAGE_PATH, "证据文件/${AccountHelper.getUserId()}")
    /**
     * A 300x200 grey bitmap compressed to JPEG at quality 90, built once per test instance. It is
     * both the served file and the reference that saved or stamped copies are compared against.
     */
    private val photo by lazy {
        ByteArrayOutputStream().also { Bitmap.createBitmap(IntArray(300 * 200) { Color.GRAY }, 300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
    }

    @Before
    fun grant() {
        forgetFileProviderFolders()
        // Each test gets a user with a new phone number, so records seeded by other tests never
        // show up under this user id.
        signIn(accounts.addUser(newPhone(), null))
        // Each Permission.Group constant is an array. The spread operator passes their
        // concatenation as varargs, so all four groups are granted in one call.
        shadowOf(BaseApplication.instance).grantPermissions(*(Permission.Group.LOCATION + Permission.Group.CAMERA + Permission.Group.MICROPHONE + Permission.Group.STORAGE))
    }

    /** An evidence record on the backend with its file; the detail as the evidence lists get it. */
    private fun evidence(name: String, attestationType: String? = null): EvidenceDetailModel {
        val state = backend.state()
        // getAndIncrement gives every seeded record its own id, even across tests that share the
        // server state.
        val id = state.nextAttestationId.getAndIncrement().toString()
        // The hash and mappingId values are derived from the id, so id "7" gives "h7" and "m7".
        // fileUrl names the same path the file is put under below.
        state.attestations[id] = JsonObject().apply {
            addProperty("attestationId", id)
            addProperty("evidenceType", "1")
            addProperty("userId", AccountHelper.getUserId())
            // Set only when given. Tests pass "0" for a file attestation and leave it out
            // otherwise, and that choice decides where tvZip leads in the package test.
            attestationType?.let { addProperty("attestationType", it) }
            addProperty("fileName", name)
            addProperty("fileLabel", "现场")
            addProperty("fileUrl", "app/photo/$id/$name")
            addProperty("hash", "h$id")
            addProperty("mappingId", "m$id")
            addProperty("evidenceStartTime", "2024-01-02 10:20:30")
            addProperty("evidenceGpsLongitude", 114.3)
            addProperty("evidenceGpsLatitude", 30.5)
        }
        // Serves the photo bytes at exactly the fileUrl path, so downloads of this record return
        // photo unchanged.
        backend.putFile("app/photo/$id/$name", photo)
        // blockingFirst waits for the first emission. data!! fails the test at once if the backend
        // answers without a detail.
        return EvidenceSubscribe.getEvidenceDetail(id).blockingFirst().data!!
    }

    /**
     * reified makes A::class.java available. setup() drives the activity through create, start and
     * resume, and each pair becomes a Serializable extra, where a null value is allowed.
     */
    private inline fun <reified A : Activity> open(vararg extras: Pair<String, java.io.Serializable?>) =
        Robolectric.buildActivity(A::class.java, Intent().apply { extras.forEach { putExtra(it.first, it.second) } }).setup().get()

    private fun started(activity: Activity): Intent {
        var intent: Intent? = null
        // nextStartedActivity consumes the intent it returns, so the first non-null one is kept in
        // intent and the poll stops at it.
        waitUntil("a started activity") { (intent ?: shadowOf(activity).nextStartedActivity.also { intent = it }) != null }
        return intent!!
    }

    /**
     * Compares the MIME type of the started intent, for example "application/pdf" after asking for
     * the certificate.
     */
    private fun opened(activity: Activity, type: String) = assertEquals(type, started(activity).type)

    /**
     * Entry names in the zip's own order, so the assertions that use this also check the order.
     */
    private fun entries(zip: File) = ZipFile(zip).entries().toList().map { it.name }

    /**
     * Opens the edit dialog, types into its label field and confirms. It returns only once tvLabel
     * shows the new text, so two calls in a row test a second edit after the first has finished.
     */
    private fun editLabel(activity: EvidenceDetailActivity, label: String) {
        activity.binding.tvEdit.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.tv_label)!!.setText(label)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil("the label") { activity.binding.tvLabel.text.toString() == label }
    }

    @Test
    fun detailEditsTheLabelAgainAndAgainAndOpensTheCertificate() {
        val model = evidence("d1.jpg")
        val activity = open<EvidenceDetailActivity>("bundleBean" to model)
        assertEquals("现场", activity.binding.tvLabel.text.toString())
        editLabel(activity, "合同")
        editLabel(activity, "签约")
        // After two edits the backend holds the last label, not the first.
        assertEquals("签约", backend.state().attestations[model.attestationId]!!.get("fileLabel").asString)

        activity.binding.tvCertificate.performClick()
        opened(activity, "application/pdf")
        // The certificate is stored under the attestation id with a .pdf name, and its content
        // must begin with the PDF header.
        assertTrue(File(saved, "保存的证书/${model.attestationId}.pdf").readText().startsWith("%PDF"))

        activity.binding.ivPic.performClick()
        // Read right after the click without waiting, and expected to be the picture screen opened
        // with the share flag set.
        val share = shadowOf(activity).nextStartedActivity
        assertEquals(EvidencePicActivity::class.java.name, share.component!!.className)
        assertTrue(share.getBooleanExtra("isShare", false))

        // Signs in another user and requests the same id. The test expects status code 404001
        // instead of the detail.
        signIn(accounts.addUser(newPhone(), null))
        assertEquals("404001", EvidenceSubscribe.getEvidenceDetail(model.attestationId!!).blockingFirst().statusCode)
    }

    @Test
    fun packageOfAFileAttestationIsItsZipAndOfAnEvidenceTheAudioVisualScreen() {
        // attestationType "0" makes tvZip save and open a zip. The record at 146 has no type and
        // leads to AudioVisualActivity instead.
        val file = open<EvidenceDetailActivity>("bundleBean" to evidence("f1.jpg", "0"))
        file.binding.tvZip.performClick()
        opened(file, "application/zip")
        val no = (file.intent.getSerializableExtra("bundleBean") as EvidenceDetailModel).attestationId
        // The package holds the evidence file under evidence/ followed by certificate.pdf.
        assertEquals(listOf("evidence/f1.jpg", "certificate.pdf"), entries(File(saved, "保存的压缩包/$no.zip")))

        val photo = open<EvidenceDetailActivity>("bundleBean" to evidence("p1.jpg"))
        photo.binding.tvZip.performClick()
        val next = shadowOf(photo).nextStartedActivity
        assertEquals(AudioVisualActivity::class.java.name, next.component!!.className)
        assertEquals("拍照取证", (next.getSerializableExtra("bundleBean") as AccessDetailModel).attestationTypeCN)
    }

    @Test
    fun labelOfAFileAttestationGoesToTheFileFromTheDetailScreen() {
        val file = evidence("f2.jpg", "0")
        val activity = open<EvidenceDetailActivity>("bundleBean" to file)
        editLabel(activity, "文件")
        assertEquals("文件", backend.state().attestations[file.attestationId]!!.get("fileLabel").asString)
    }

    @Test
    fun audioVisualSavesThePictureAndGetsThePackage() {
        val model = evidence("a1.jpg")
        // This screen takes the model's attestation object rather than the detail model itself.
        val activity = open<AudioVisualActivity>("bundleBean" to model.attestation)
        assertEquals("保存图片", activity.binding.tvSave.text.toString())
        activity.binding.tvSave.performClick()
        opened(activity, "image/*")
        // The saved picture must match the served bytes exactly, so it is stored as downloaded.
        assertArrayEquals(photo, File(saved, "保存的图片/a1.jpg").readBytes())

        activity.binding.tvZip.performClick()
        opened(activity, "application/zip")
        assertEquals(listOf("evidence/a1.jpg", "certificate.pdf"), entries(File(saved, "保存的压缩包/${model.attestationId}.zip")))
    }

    @Test
    fun pictureShowsItsQrCodeSavesToTheGalleryAndSharesTheStampedPicture() {
        // isShare true opens the picture in its share flow.
        val activity = open<EvidencePicActivity>("bundleBean" to evidence("s1.jpg"), "isShare" to true)
        // The picture and its QR code load asynchronously, so both drawables are awaited before
        // clicking.
        waitUntil("the picture and its QR code") { activity.binding.ivPic.drawable != null && activity.binding.ivQr.drawable != null }
        activity.binding.tvSave.performClick()
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast())
        activity.binding.tvShare.performClick()
        // Sharing must go through a chooser intent.
        assertEquals(Intent.ACTION_CHOOSER, started(activity).action)
    }

    @Test
    fun stampCarriesTheStartTimeTheCoordinatesAndTheAddressOrItsLack() {
        val activity = open<EvidencePicActivity>("bundleBean" to evidence("w1.jpg"))
        val a = File(activity.filesDir, "a.jpg").apply { writeBytes(photo) }
        val b = File(activity.filesDir, "b.jpg").apply { writeBytes(photo) }
        // Holds the same values as the direct call below but no address. The direct call passes
        // the formatted time, the coordinates to two decimals (114.3 gives "114.30") and the
        // no-address text. Equal output bytes show that addWatermark formats the model this way.
        val model = EvidenceDetailModel().apply {
            mappingId = "m"; evidenceStartTime = "2024-01-02 10:20:30"; evidenceGpsLongitude = 114.3; evidenceGpsLatitude = 30.5
        }
        activity.createPresenter(EvidenceSharePresenter::class.java).addWatermark(model, a.path)
        PictureHelper.generateAttestationAsync(b.path, "m", "2024年01月02日 10时20分30秒", "经度：114.30  纬度：30.50", "未获取到地址")
        // Both stamps run asynchronously. The files are compared only after each differs from the
        // original photo.
        waitUntil("both stamped") { !a.readBytes().contentEquals(photo) && !b.readBytes().contentEquals(photo) }
        assertArrayEquals(b.readBytes(), a.readBytes())
    }

    @Test
    fun certificateImageIsShownAndSavedToTheGallery() {
        val model = evidence("c1.jpg")
        val activity = open<CertificateActivity>("filePath" to "${backend.url()}files/certificate/${model.attestationId}.png", "webUrl" to "https://h5.example/c")
        // tvDownload becomes visible only after the certificate image has arrived, so the wait
        // must come before the click.
        waitUntil("the certificate") { activity.binding.tvDownload.visibility == View.VISIBLE }
        activity.binding.tvDownload.performClick()
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast())
        // The saved image must be announced to the media scanner by a broadcast.
        assertTrue(shadowOf(BaseApplication.instance).broadcastIntents.any { it.action == Intent.ACTION_MEDIA_SCANNER_SCAN_FILE })
    }

    @Test
    fun packageViewPlaysTheVideoAndOpensAPictureOfTheGrid() {
        val pictures = arrayListOf("${backend.url()}files/z/1.jpg", "${backend.url()}files/z/2.jpg")
        val activity = open<EvidenceZipShowActivity>("filePaths" to pictures, "filePath" to "${backend.url()}files/z/v.mp4")
        // The first pager page holds the VideoView, and its URI must be the filePath extra.
        val video = descendants(activity.binding.vpContent).filterIsInstance<VideoView>().first()
        assertEquals("${backend.url()}files/z/v.mp4", shadowOf(video).videoURIString)
        activity.binding.vpContent.currentItem = 1
        var grid: RecyclerView? = null
        // The second page builds its grid lazily. It waits for a RecyclerView that already has
        // both picture rows.
        waitUntil("the grid") { descendants(activity.binding.vpContent).filterIsInstance<RecyclerView>().firstOrNull { it.childCount == 2 }.also { grid = it } != null }
        grid!!.getChildAt(1).performClick()
        val pic = shadowOf(activity).nextStartedActivity
        assertEquals(pictures[1], (pic.getSerializableExtra("bundleBean") as EvidenceDetailModel).fileUrl)
        // The default passed is true, so false proves the grid sets the share flag to false
        // explicitly.
        assertEquals(false, pic.getBooleanExtra("isShare", true))
    }

    /**
     * Walks views depth-first in pre-order, the view first and then each child's subtree. The
     * sequence is lazy, so first() stops at the first match.
     */
    private fun descendants(view: View): Sequence<View> = sequenceOf(view) +
        ((view as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { descendants(g.getChildAt(it)) } } ?: emptySequence())
}
