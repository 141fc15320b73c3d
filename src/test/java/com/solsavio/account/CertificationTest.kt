/*
 * Robolectric tests that walk the real-name certification screens against the test backend: the
 * choosers, a person's photo form, face verification, an enterprise's form with its licence and
 * letter, the letter template and the approved-data screens. setUp grants location, camera, audio
 * and storage permissions, clears the account and signs in a new user. That user's server-side
 * auth JSON is kept in auth, so a test can read what the server received. Helpers pick popup
 * options, answer album picks with a generated PNG and check the account page's status. tearDown
 * resets the face-verification result and forgets FileProvider folders.
 */
package com.solsavio.account

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import backend.CertRoutes
import com.alipay.mobile.android.verify.sdk.ServiceFactory
import com.solsavio.account.activity.AttorneyActivity
import com.solsavio.account.activity.BusinessLicenseActivity
import com.solsavio.account.activity.CertificationSelectActivity
import com.solsavio.account.activity.CertifiedTipActivity
import com.solsavio.account.activity.CompanyActivity
import com.solsavio.account.activity.CompanySubmitActivity
import com.solsavio.account.activity.PersonActivity
import com.solsavio.account.activity.PersonSelectActivity
import com.solsavio.account.activity.PersonSubmitActivity
import com.solsavio.account.fragment.AccountFragment
import com.solsavio.baoquan.MainActivity
import com.solsavio.certification.activity.RecognitionActivity
import com.solsavio.common.bus.RxBus
import com.solsavio.common.bus.RxEvent
import com.solsavio.common.model.AuthModel
import com.solsavio.common.utils.helper.AccountHelper
import com.solsavio.home.activity.ScanActivity
import com.solsavio.home.presenter.ScanPresenter
import com.solsavio.test.TestBackend
import com.solsavio.test.forgetFileProviderFolders
import com.solsavio.test.waitUntil
import config.AppStorage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWindowManagerImpl
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/**
 * Certification routes on the shared test server; the face test reads its stored face
 * certifications and marks them verified.
 */
val certs: CertRoutes get() = CertRoutes.of(TestBackend.server)

/**
 * Real-name certification against the backend stand-in: the choices, a person by photos or by face,
 * an enterprise with its licence and letter, and the approved data. Until the lead joins the account
 * route group, the test registers the routes of these screens so that they open one another.
 */
@RunWith(RobolectricTestRunner::class)
class CertificationTest {
    // The signed-in user's auth JSON on the server; the form submissions fill it and the tests
    // read it back.
    private lateinit var auth: com.google.gson.JsonObject

    @Before
    fun setUp() {
        TestBackend.server
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        AccountHelper.clearAccount()
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        val user = accounts.addUser(newPhone(), null)
        signIn(user)
        auth = profiles.profile(user).auth
    }

    @After
    fun tearDown() {
        // Sets the face-verification result back to "4000", the value the face test starts from
        // before changing it.
        ServiceFactory.result = "4000"
        forgetFileProviderFolders()
    }

    // Class name of the next Activity started by the given one, waited for since it may start
    // after asynchronous work.
    private fun opened(activity: Activity): String = waitFor { shadowOf(activity).nextStartedActivity }.component!!.className

    /** Taps the choice so labelled in the popup opened last. */
    private fun choose(activity: Activity, label: String) {
        waitUntil { true }
        // The popup is taken as the last view in the activity's window manager, so the option list
        // must be the window opened most recently.
        val popup = Shadow.extract<ShadowWindowManagerImpl>(activity.windowManager).views.last()
        // Collects every view whose text contains the label and clicks the first one, or its
        // parent when that label is not clickable, as with a text inside a row.
        val found = ArrayList<View>().also { popup.findViewsWithText(it, label, View.FIND_VIEWS_WITH_TEXT) }
        (if (found[0].isClickable) found[0] else found[0].parent as View).performClick()
    }

    /** Picks a picture from the album for the tapped slot and waits until it is uploaded. */
    private fun pickPicture(activity: Activity, slot: View) {
        // Stored objects are counted first, so the wait below only ends on a new upload.
        val stored = TestBackend.obs.objects.size
        slot.performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult
        // A 4x4 RGB PNG written to a temporary file answers the album pick through its file Uri.
        val file = File.createTempFile("photo", ".png").apply { ImageIO.write(BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", this) }
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        // The pick also counts as done only when the latest dialog is no longer showing.
        waitUntil("the upload") { TestBackend.obs.objects.size > stored && ShadowDialog.getLatestDialog()?.isShowing == false }
    }

    // True when some stored object's key ends with the value a form field holds, which ties that
    // field to an upload.
    private fun uploaded(key: String) = TestBackend.obs.objects.keys.any { it.endsWith(key) }

    private fun assertAccountShows(status: String) {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // MainActivity must hold exactly one AccountFragment, or single() fails.
        val page = main.supportFragmentManager.fragments.filterIsInstance<AccountFragment>().single()
        waitUntil("the account page to show $status") { page.binding.tvAuth.text.toString() == status }
    }

    @Test
    fun theScannerAndTheChoicesLeadToEachWayOfCertifying() {
        val scan = launch(ScanActivity::class.java)
        // An empty AuthModel is posted as updated auth info, and then an evidence link is scanned;
        // confirming the dialog this shows must open CertifiedTipActivity.
        RxBus.instance.post(RxEvent("com.solsavio.baoquan.APP_USER_AUTH_INFO_UPDATE", AuthModel()))
        waitUntil { true }
        scan.createPresenter(ScanPresenter::class.java).handleScanResult("1", "baoquan://online/evidence?evidenceType=3&evidenceId=E9&expiredTime=0&openUserId=o")
        ShadowDialog.getLatestDialog().findViewById<View>(com.solsavio.common.R.id.tv_confirm).performClick()
        assertEquals(CertifiedTipActivity::class.java.name, opened(scan))

        val tip = launch(CertifiedTipActivity::class.java)
        // Each chooser is launched on its own and judged by the Activity its button starts: tip
        // first goes to PersonSelectActivity, select second to CompanySubmitActivity, person first
        // to the photo form, and person second to face recognition, after which the person chooser
        // is finishing.
        tip.binding.tvFirst.performClick()
        assertEquals(PersonSelectActivity::class.java.name, opened(tip))
        val select = launch(CertificationSelectActivity::class.java)
        select.binding.tvSecond.performClick()
        assertEquals(CompanySubmitActivity::class.java.name, opened(select))
        val person = launch(PersonSelectActivity::class.java)
        person.binding.tvFirst.performClick()
        assertEquals(PersonSubmitActivity::class.java.name, opened(person))
        person.binding.tvSecond.performClick()
        assertEquals(RecognitionActivity::class.java.name, opened(person))
        assertTrue(person.isFinishing)
    }

    @Test
    fun aPersonSendsThePhotoFormAndTheAccountPageShowsItUnderReview() {
        val activity = launch(PersonSubmitActivity::class.java)
        val b = activity.binding
        b.etName.setText("张三")
        b.etIdCard.setText("110101199001011234")
        b.etIdAddress.setText("北京市东城区")
        b.tvOccupation.performClick()
        // Occupation and source are chosen from popups by label, but they reach the server as
        // indexes: job 0 and userSource 2 below.
        choose(activity, "律师")
        b.llFrom.performClick()
        choose(activity, "朋友介绍")
        pickPicture(activity, b.llIdCardFront)
        pickPicture(activity, b.llIdCardReverse)
        b.btnSubmit.performClick()
        // Submitting without the hand-held ID photo stops with a toast; the agreement is checked
        // only after all three photos are there.
        assertEquals("请上传身手持身份证照片", ShadowToast.getTextOfLatestToast())
        pickPicture(activity, b.llIdCard)
        b.btnSubmit.performClick()
        assertEquals("请同意将以上信息用于平台的实名认证", ShadowToast.getTextOfLatestToast())
        // Ticks the agreement, after which the submit goes through.
        b.llSelect.performClick()
        b.btnSubmit.performClick()

        // The form screen finishes once the submission is accepted, which is what this wait
        // detects.
        waitUntil("the form to be sent") { activity.isFinishing }
        assertEquals("张三", auth.get("userName").asString)
        assertEquals(0, auth.get("job").asInt)
        assertEquals(2, auth.get("userSource").asInt)
        // Each of the three photo fields the server received matches an object uploaded by
        // pickPicture.
        assertTrue(listOf("frontPhoto", "backPhoto", "handPhoto").all { uploaded(auth.get(it).asString) })
        assertAccountShows("审核中")
    }

    @Test
    fun theFormsAskForTheirFieldsInOrder() {
        // The person form reports missing fields one at a time: name, ID number, ID address, then
        // source. The occupation, never chosen here, is not what the fourth toast asks for.
        val person = launch(PersonSubmitActivity::class.java).binding
        person.btnSubmit.performClick()
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast())
        person.etName.setText("张三")
        person.btnSubmit.performClick()
        assertEquals("请输入身份证号码", ShadowToast.getTextOfLatestToast())
        person.etIdCard.setText("110101199001011234")
        person.btnSubmit.performClick()
        assertEquals("请输入身份证地址", ShadowToast.getTextOfLatestToast())
        person.etIdAddress.setText("北京市东城区")
        person.btnSubmit.performClick()
        assertEquals("请选择来源", ShadowToast.getTextOfLatestToast())

        // With name and ID number filled, the face form's next message is also the source.
        val face = launch(RecognitionActivity::class.java).binding
        face.etName.setText("张三")
        face.etIdCard.setText("110101199001011234")
        face.btnSubmit.performClick()
        assertEquals("请选择来源", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun faceVerificationIsRefusedUnlessVerifiedAndTheServerDecides() {
        val controller = Robolectric.buildActivity(RecognitionActivity::class.java).setup()
        val activity = controller.get()
        activity.binding.etName.setText("李四")
        activity.binding.etIdCard.setText("110101199202021234")
        activity.binding.tvOccupation.performClick()
        choose(activity, "法务")
        activity.binding.tvFrom.performClick()
        choose(activity, "应用商店")
        activity.binding.llSelect.performClick()

        // Each submission registers one face certification, so the three submissions below leave
        // started + 3.
        val started = certs.faces.size
        activity.binding.btnSubmit.performClick()
        // With the result "4000" the screen toasts that verification failed; with "9000" it toasts
        // the face-recognition refusal, and personalRealStatus stays 0.
        waitUntil("the verification") { ShadowToast.getTextOfLatestToast() == "认证未通过" }
        ServiceFactory.result = "9000"
        activity.binding.btnSubmit.performClick()
        waitUntil("the query") { ShadowToast.getTextOfLatestToast() == "人脸识别未通过" }
        assertEquals(0, auth.get("personalRealStatus").asInt)

        ServiceFactory.result = "9001"
        activity.binding.btnSubmit.performClick()
        // With "9001" the third certification is stored and its dialog closes, but nothing is
        // verified yet.
        waitUntil("the certify id") { certs.faces.size == started + 3 && ShadowDialog.getLatestDialog()?.isShowing == false }
        // Every stored certification is marked verified; the activity is then taken through pause,
        // stop and restart, and on its return it must finish with realStatus 3 and the entered
        // name.
        certs.verified.addAll(certs.faces.keys)
        controller.pause().stop().restart().start().resume()
        waitUntil("the result") { activity.isFinishing }
        assertEquals("李四", auth.get("userName").asString)
        assertEquals(3, auth.get("realStatus").asInt)
        assertAccountShows("已实名")
    }

    @Test
    fun anEnterpriseSendsItsFormWithTheLicenceAndTheLetter() {
        // The bundle carries the person's data from earlier steps: job 1 appears as the occupation
        // label, and backPhoto and handPhoto reach the server unchanged.
        val bundle = AuthModel().apply { userName = "王五"; idcard = "110101198003031234"; cardAddress = "上海市"; job = 1; userSource = 4
            backPhoto = "back.jpg"; handPhoto = "hand.jpg" }
        val activity = launch(CompanySubmitActivity::class.java, Intent().putExtra("bundleBean", bundle))
        val b = activity.binding
        assertEquals("法务", b.tvOccupation.text.toString())
        pickPicture(activity, b.ivIdCardFront)
        b.btnSubmit.performClick()
        assertEquals("请输入企业名称", ShadowToast.getTextOfLatestToast())
        b.etCompanyName.setText("星河科技")
        b.etCode.setText("91310000MA1K000000")
        b.etAddress.setText("上海市浦东新区")
        b.tvIndustry.performClick()
        // The industry chosen by label is sent as index 3.
        choose(activity, "金融科技")

        // The licence and the letter each open their upload screen for a result. The test builds
        // that screen from the same intent, uploads a picture there, submits, and hands its result
        // code and intent back to the form.
        for ((slot, screen) in listOf(b.ivLicense to BusinessLicenseActivity::class.java, b.ivLetter to AttorneyActivity::class.java)) {
            slot.performClick()
            val forResult = shadowOf(activity).nextStartedActivityForResult
            assertEquals(screen.name, forResult.intent.component!!.className)
            val upload = Robolectric.buildActivity(screen, forResult.intent).setup().get()
            pickPicture(upload, upload.findViewById(res.R.id.iv_image))
            upload.findViewById<View>(res.R.id.btn_submit).performClick()
            shadowOf(activity).receiveResult(forResult.intent, shadowOf(upload).resultCode, shadowOf(upload).resultIntent)
        }
        b.ivSelect.performClick()
        b.btnSubmit.performClick()

        waitUntil("the form to be sent") { activity.isFinishing }
        assertEquals("星河科技", auth.get("enterpriseName").asString)
        assertEquals(3, auth.get("industry").asInt)
        assertEquals("hand.jpg", auth.get("handPhoto").asString)
        assertTrue(uploaded(auth.get("frontPhoto").asString) && uploaded(auth.get("enterpriseLicense").asString) && uploaded(auth.get("enterpriseLetter").asString))
        assertAccountShows("审核中")

        // The approved enterprise screen is given only the storage keys of the licence and letter,
        // and it loads both pictures from storage.
        val approved = launch(CompanyActivity::class.java, Intent().putExtra("bundleBean", AuthModel().apply {
            enterpriseLicense = auth.get("enterpriseLicense").asString; enterpriseLetter = auth.get("enterpriseLetter").asString }))
        // Only ImageView children of the container are kept; the wait needs exactly two, each
        // holding a loaded bitmap.
        val pictures = (0 until approved.binding.llContainer.childCount).map { approved.binding.llContainer.getChildAt(it) }.filterIsInstance<ImageView>()
        waitUntil("the licence and the letter from the storage") { pictures.size == 2 && pictures.all { it.drawable is BitmapDrawable } }
        // With both pictures in place the content is taller than the screen, so the root can still
        // scroll down.
        assertTrue(approved.binding.root.canScrollVertically(1))
    }

    @Test
    fun theLetterTemplateIsDownloadedFromTheServerAndOpened() {
        val activity = launch(AttorneyActivity::class.java)
        activity.binding.tvDownload.performClick()
        // The download opens the saved template through an Activity started for the Word document
        // type; the file under AppStorage.STORAGE_PATH holds the template text.
        assertEquals("application/msword", waitFor { shadowOf(activity).nextStartedActivity }.type)
        val saved = File(AppStorage.STORAGE_PATH, "委托书/企业实名委托书模板.doc")
        assertEquals("企业实名认证授权委托书", saved.readText())
    }

    @Test
    fun approvedDataShowsWhatTheScreenIsHanded() {
        // Indexes are turned back into labels: job 0 and userSource 2 give the occupation and
        // source chosen in the photo form, and realType true names photo upload as the method.
        val person = AuthModel().apply { userName = "张三"; idcard = "110101199001011234"; job = 0; userSource = 2; realType = true }
        val personRows = rows(launch(PersonActivity::class.java, Intent().putExtra("bundleBean", person)))
        assertTrue(personRows.containsAll(listOf("姓名：张三", "职业：律师", "来源：朋友介绍", "认证方式：拍照上传实名认证")))
        // industry 3 shows the label picked in the enterprise form.
        val company = AuthModel().apply { enterpriseName = "星河科技"; enterpriseCode = "91310000MA1K000000"; industry = 3 }
        val companyRows = rows(launch(CompanyActivity::class.java, Intent().putExtra("bundleBean", company)))
        assertTrue(companyRows.containsAll(listOf("企业名称：星河科技", "统一信用代码：91310000MA1K000000", "所属行业：金融科技")))
    }

    // Collects the text of every view containing the full-width colon, which separates label from
    // value in each row.
    private fun rows(activity: Activity): List<String> {
        val root = activity.findViewById<android.view.ViewGroup>(android.R.id.content)
        val found = ArrayList<View>().also { root.findViewsWithText(it, "：", View.FIND_VIEWS_WITH_TEXT) }
        return found.map { (it as TextView).text.toString() }
    }
}
