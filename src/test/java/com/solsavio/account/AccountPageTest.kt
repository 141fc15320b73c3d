/*
 * Robolectric tests that drive the account page inside MainActivity and the help, video, feedback,
 * message and cancellation screens against TestBackend. Users are created through the backend
 * routes and signed in by writing the session straight into AccountHelper. Each test seeds data,
 * opens a screen, clicks views and checks texts, toasts, started intents, stored records and RxBus
 * events. Values that arrive asynchronously are polled through waitFor with lambdas that give null
 * until the expected value appears.
 */
package com.solsavio.account

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import android.widget.VideoView
import backend.AccountRoutes
import backend.ProfileRoutes
import com.solsavio.account.activity.CancellationActivity
import com.solsavio.account.activity.FeedBackActivity
import com.solsavio.account.activity.HelpActivity
import com.solsavio.account.activity.HelpVideoActivity
import com.solsavio.account.activity.LoginActivity
import com.solsavio.account.activity.MessageActivity
import com.solsavio.account.activity.MessageContentActivity
import com.solsavio.account.activity.OrderActivity
import com.solsavio.account.fragment.AccountFragment
import com.solsavio.account.model.Announcement
import com.solsavio.account.model.MessageModel
import com.solsavio.account.utils.AnnouncementDialog
import com.solsavio.baoquan.MainActivity
import com.solsavio.common.bus.RxBus
import com.solsavio.common.bus.RxEvent
import com.solsavio.common.model.UserModel
import com.solsavio.common.model.UserRoleModel
import com.solsavio.common.utils.helper.AccountHelper
import com.solsavio.common.utils.helper.ConfigHelper
import com.solsavio.test.TestBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * As a getter, it builds ProfileRoutes from TestBackend.server on each access, not once per class.
 */
val profiles: ProfileRoutes get() = ProfileRoutes.of(TestBackend.server)

const val MESSAGE_UPDATE = "com.solsavio.baoquan.APP_USER_MESSAGE_UPDATE"

/** Logs the user in as the app keeps a session; a sub-account also keeps its role. */
fun signIn(user: AccountRoutes.User) {
    // The token is issued by the backend's own session store, so the screens send a token that the
    // backend issued for this user.
    AccountHelper.saveUser(UserModel().apply { userId = user.userId; phoneNumber = user.phone; token = TestBackend.server.state().sessions.issueToken(user.userId) })
    AccountHelper.saveRole(UserRoleModel().apply { user_id = user.userId; role = user.role })
}


/**
 * The account page and the help, feedback, message and cancellation screens against the backend
 * stand-in. The account route group is not registered yet: the screens are launched directly, and
 * the rows that open /account/ screens gain a route assertion when it is (account page: help,
 * messages, orders, cancellation; help: the four clips and feedback; messages: message content).
 */
@RunWith(RobolectricTestRunner::class)
class AccountPageTest {
    /**
     * Fields are set up when JUnit builds the instance, before setUp, so every RxBus event from
     * then on is recorded. tearDown disposes the subscription.
     */
    private val events = mutableListOf<RxEvent>()
    private val subscription = RxBus.instance.subscribe { events.add(it) }
    /**
     * Holds each MainActivity that accountPage opens, so that tearDown can pause, stop and destroy
     * it.
     */
    private val mainScreens = mutableListOf<ActivityController<MainActivity>>()

    @Before
    fun setUp() {
        TestBackend.server
        // No session carries over; tests that need one call signIn after this.
        AccountHelper.clearAccount()
        // Empties the application's queue of started activities, so the later LoginActivity check
        // sees only launches from this test.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
    }

    @After
    fun tearDown() {
        subscription.dispose()
        mainScreens.forEach { it.pause().stop().destroy() }
    }

    /** The main screen's account page, as the start command opens it; closed after the test. */
    private fun accountPage(): AccountFragment {
        // setup drives the activity through create, start and resume, so its fragments are
        // attached by the time they are queried.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { mainScreens.add(it) }.get()
        return main.supportFragmentManager.fragments.filterIsInstance<AccountFragment>().single()
    }

    private fun loadConfig() {
        ConfigHelper.loadPlatformInfo()
        // Loading is asynchronous; this returns once basic info is present, which the hotline and
        // working-hours checks need.
        waitFor { ConfigHelper.getBasicInfo() }
    }

    /**
     * Reads the newest count event; last throws if no event with that action has been posted yet.
     */
    private fun lastUnreadCount() = events.last { it.action == MESSAGE_UPDATE }.getLong(-1)

    @Test
    fun accountPageShowsTheUserRefreshesOnEventsAndLogsOut() {
        val user = accounts.addUser(newPhone(), null)
        // realStatus 1 is expected to show as 审核中, both on tvAuth and in the toast when the auth
        // row is tapped.
        val profile = profiles.profile(user).apply { userName = "张三"; balance = 120.0; auth.addProperty("realStatus", 1) }
        signIn(user)
        val binding = accountPage().binding

        waitFor { binding.tvAuth.text.takeIf { it == "审核中" } }
        // A balance of 120.0 must show as 120, while 95.5 below shows unchanged.
        waitFor { binding.tvMoney.text.takeIf { it == "120" } }
        // No messages are added in this test, so the count of two comes from what profiles.profile
        // already holds.
        waitFor { binding.tvMessage.text.takeIf { it == "2" } }
        assertEquals("张三", binding.tvAccount.text)
        assertEquals(user.phone, binding.tvMobile.text)
        // This is the main-account label; a sub-account shows 企业子账号, as the cancellation test
        // checks.
        assertEquals("个人账号", binding.tvIdentiTg.text)
        assertEquals(2L, lastUnreadCount())
        assertTrue(events.any { it.action == "com.solsavio.baoquan.APP_USER_AUTH_INFO_UPDATE" && it.serializable != null })

        // Only the backend record changes here; the posted APP_USER_INFO_UPDATE event is what
        // makes the page show the new balance.
        profile.balance = 95.5
        RxBus.instance.post(RxEvent("com.solsavio.baoquan.APP_USER_INFO_UPDATE"))
        waitFor { binding.tvMoney.text.takeIf { it == "95.5" } }

        binding.llAuthType.performClick()
        assertEquals("审核中", ShadowToast.getTextOfLatestToast())
        val main = shadowOf(mainScreens.last().get())
        // nextStartedActivity takes the oldest queued intent, so the check right after each click
        // sees the activity that row started.
        for ((row, screen) in listOf(binding.rlOrder to OrderActivity::class.java, binding.rlMessage to MessageActivity::class.java,
                binding.rlHelp to HelpActivity::class.java, binding.rlCancellation to CancellationActivity::class.java)) {
            row.performClick()
            assertEquals(screen.name, main.nextStartedActivity.component!!.className)
        }
        binding.rlSignOut.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(com.solsavio.common.R.id.tv_confirm).performClick()
        assertEquals("成功退出", ShadowToast.getTextOfLatestToast())
        assertNull(AccountHelper.getUser())
        // LoginActivity is started on the application, not on the main activity, and is polled in
        // case it starts after the click returns.
        assertEquals(LoginActivity::class.java.name, waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.component!!.className)
    }

    @Test
    fun helpShowsTheHotlineDialsItAndEachRowPlaysItsClip() {
        loadConfig()
        val help = launch(HelpActivity::class.java)
        assertEquals("电话热线: 400-800-1234", help.binding.tvCall.text.toString())
        assertTrue(help.binding.tvProductContent.text.startsWith("掌上取证，"))
        help.binding.llCall.performClick()
        val dial = shadowOf(help).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:400-800-1234", dial.dataString)

        // pageType 0 to 3 each select their own clip under the media URL. Each video controller is
        // destroyed inside the loop.
        for ((pageType, clip) in listOf("0" to "拍照取证.mp4", "1" to "录屏取证.mp4", "2" to "录像取证.mp4", "3" to "录音取证.mp4")) {
            val video = Robolectric.buildActivity(HelpVideoActivity::class.java, Intent().putExtra("pageType", pageType)).setup()
            val player = video.get().binding.pvVideo.getChildAt(0) as VideoView
            assertEquals("https://media-bucket.example/$clip", shadowOf(player).videoURIString)
            video.pause().stop().destroy()
        }
        // The rows are not listed in pageType order: llScreen, listed last, must send 1, so the
        // test checks the mapping rather than the order.
        for ((row, pageType) in listOf(help.binding.llTakePicture to "0", help.binding.llVideoTape to "2", help.binding.llRecord to "3", help.binding.llScreen to "1")) {
            row.performClick()
            assertEquals(pageType, shadowOf(help).nextStartedActivity.getStringExtra("pageType"))
        }
        help.binding.llFeedback.performClick()
        assertEquals(FeedBackActivity::class.java.name, shadowOf(help).nextStartedActivity.component!!.className)
    }

    @Test
    fun feedbackIsStoredWithItsTypeAndEmptyTextIsRefused() {
        val user = accounts.addUser(newPhone(), null)
        signIn(user)
        loadConfig()
        val activity = launch(FeedBackActivity::class.java)
        assertEquals("400-800-1234", activity.binding.tvHotPhone.text.toString())
        // With neither a question type nor any text entered, submit is refused with a toast.
        activity.binding.btnSubmit.performClick()
        assertEquals("您还有信息未填写完整", ShadowToast.getTextOfLatestToast())

        // Picking tbAuthentication is what leads to questionType 2 in the stored record.
        activity.binding.tbAuthentication.performClick()
        activity.binding.etDescribe.setText("实名认证一直在审核")
        // The counter shows typed characters over a limit of 200: the nine-character text gives
        // 9/200.
        assertEquals("9/200", activity.binding.tvFontSize.text.toString())
        activity.binding.btnSubmit.performClick()

        // Success is detected by the activity finishing; the toast and the stored record are
        // checked only after that.
        waitFor { activity.isFinishing.takeIf { it } }
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast())
        val stored = profiles.feedback.last()
        assertEquals(user.userId, stored.get("userId").asString)
        assertEquals("2", stored.get("questionType").asString)
        assertEquals("实名认证一直在审核", stored.get("questionContent").asString)
    }

    @Test
    fun messagesAreReadOneByOneOrAllAndTheCountReachesTheHomePage() {
        val user = accounts.addUser(newPhone(), null)
        signIn(user)
        // Clears the messages the profile starts with, so exactly the three added below count as
        // unread.
        val profile = profiles.profile(user).apply { messages.clear() }
        val note = profiles.addMessage(profile, "证据已保全")
        val notice = profiles.addAnnouncement(profile, "停机维护", "全体用户", "周六凌晨维护两小时")
        profiles.addMessage(profile, "充值成功")
        val activity = launch(MessageActivity::class.java)

        // Opening the list shows the unread announcement in an AnnouncementDialog, which is polled
        // until it appears.
        val dialog = waitFor { ShadowDialog.getLatestDialog() as? AnnouncementDialog }
        assertEquals("停机维护", dialog.getBinding().tvDialogTip.text)
        assertEquals("未读消息 3 条", activity.binding.tvMsgTitle.text.toString())
        // Confirming in the dialog marks the announcement read and drops the count from 3 to 2.
        dialog.getBinding().tvUpdate.performClick()
        waitFor { lastUnreadCount().takeIf { it == 2L } }
        assertTrue(notice.get("isRead").asBoolean)

        // The first child is a ViewGroup that wraps the list; single fails unless exactly one
        // RecyclerView is among its children.
        val refresh = activity.binding.xrvMessage.getChildAt(0) as ViewGroup
        val list = (0 until refresh.childCount).map { refresh.getChildAt(it) }.filterIsInstance<RecyclerView>().single()
        // The holder is null until laid out, hence waitFor. Clicking position 2 must mark note
        // read, so the list is expected newest first: 充值成功 at 0, the announcement at 1, note at 2.
        val row = waitFor { list.findViewHolderForAdapterPosition(2) }.itemView
        assertEquals(View.VISIBLE, row.findViewById<TextView>(res.R.id.tv_dot).visibility)
        row.performClick()
        assertEquals(MessageContentActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        waitFor { lastUnreadCount().takeIf { it == 1L } }
        assertTrue(note.get("isRead").asBoolean)
        // The holder is looked up again on each poll until its dot is gone.
        waitFor { list.findViewHolderForAdapterPosition(2)?.itemView?.findViewById<TextView>(res.R.id.tv_dot)?.takeIf { it.visibility == View.GONE } }

        activity.binding.tvClear.performClick()
        waitFor { lastUnreadCount().takeIf { it == 0L } }
        assertEquals("未读消息 0 条", activity.binding.tvMsgTitle.text.toString())
        assertTrue(profile.messages.all { it.get("isRead").asBoolean })

        // Built locally and passed as the bundleBean extra, so no backend data is involved; each
        // announcement field should land in its own view.
        val model = MessageModel(announcement = Announcement().apply { title = "停机维护"; audience = "全体用户"; content = "周六凌晨维护两小时"; sender = "掌上取证" })
        val content = launch(MessageContentActivity::class.java, Intent().putExtra("bundleBean", model)).binding
        assertEquals("全体用户", content.tvAudience.text)
        assertEquals("周六凌晨维护两小时", content.tvDialogContainer.text)
        assertEquals("掌上取证", content.tvBottomText.text)
    }

    @Test
    fun cancellationShowsTheHotlineOrTheParentsPhone() {
        // No user is signed in yet, so the hotline and working hours come from the config.
        loadConfig()
        val main = launch(CancellationActivity::class.java).binding
        assertEquals("400-800-1234", main.tvPhone.text)
        assertEquals("工作日 9:00-18:00", main.tvWorkTime.text)
        assertEquals(View.VISIBLE, main.llWorktime.visibility)
        assertEquals(View.GONE, main.tvConfirm1Sub.visibility)

        val user = accounts.addUser(newPhone(), null)
        signIn(accounts.addSubAccount(user, "星河科技"))
        val page = accountPage()
        // Opening the account page loads the parent account's info before the cancellation screen
        // is launched again.
        waitFor { AccountHelper.getMainInfo() }
        waitFor { page.binding.tvAccount.text.takeIf { it == "星河科技" } }
        assertEquals("企业子账号", page.binding.tvIdentiTg.text)
        val sub = launch(CancellationActivity::class.java).binding
        // For a sub-account, the parent's phone replaces the hotline and the working hours are
        // hidden.
        assertEquals(user.phone, sub.tvPhone.text)
        assertEquals(View.GONE, sub.llWorktime.visibility)
        // This only checks that the line is not GONE, so INVISIBLE would also pass.
        assertFalse(sub.tvConfirm1Sub.visibility == View.GONE)
    }
}
