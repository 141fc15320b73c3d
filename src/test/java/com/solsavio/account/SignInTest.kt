/*
 * Drives the account screens under Robolectric against the `TestBackend` account routes: register,
 * login by password or SMS code, password reset, first password, identity choice and identity
 * switch. The top-level helpers (`accounts`, `newPhone`, `launch`, `waitFor`, `answerCaptcha`) are
 * also imported by the other test files of this package and by `ChainTest`. Each test seeds users
 * through `accounts`, launches a screen, fills its binding and clicks. It then lets `waitFor` idle
 * the main looper until the request answered on an io thread has landed. Finally it checks the
 * next started screen, what `AccountHelper` stored and the backend's own records. `setUp` clears
 * the captchas, the saved account and the queue of started activities, so that one test's
 * leftovers cannot satisfy another test's waits.
 */
package com.solsavio.account

import android.app.Activity
import android.content.ContextWrapper
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import backend.AccountRoutes
import com.solsavio.account.activity.LoginActivity
import com.solsavio.account.activity.RegisterActivity
import com.solsavio.account.activity.ResetPasswordActivity
import com.solsavio.account.activity.SetPasswordNewUserActivity
import com.solsavio.account.activity.SwitchActivity
import com.solsavio.account.activity.UserIdentityActivity
import com.solsavio.base.utils.AppEnvironment
import com.solsavio.base.utils.FileSizeFormatter
import com.solsavio.baoquan.MainActivity
import com.solsavio.common.bus.RxBus
import com.solsavio.common.bus.RxEvent
import com.solsavio.common.model.UserModel
import com.solsavio.common.model.UserRoleModel
import com.solsavio.common.utils.helper.AccountHelper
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import res.R

/**
 * A getter rather than a stored value, so every access reads `TestBackend.server` anew and uses
 * whatever server is current at that moment.
 */
val accounts: AccountRoutes get() = AccountRoutes.of(TestBackend.server)

/**
 * The start is offset by `System.nanoTime() % 90_000_000`, so separate runs begin at different
 * numbers and do not collide with phones already registered. For example, an offset of 5 makes the
 * first `newPhone()` return "13900000006".
 */
private var lastPhone = 13900000000L + (System.nanoTime() % 90_000_000L)

/**
 * Pre-increment, so each call returns a number one above the previous call and no phone is handed
 * out twice in one run.
 */
fun newPhone(): String = (++lastPhone).toString()

/**
 * `setup()` takes the activity through create, start and resume, so the returned screen already
 * has its views and has sent its first requests.
 */
fun <A : Activity> launch(cls: Class<A>, intent: Intent? = null): A = Robolectric.buildActivity(cls, intent).setup().get()

/** Idles the main looper until what() gives a value (the requests run on io threads). */
fun <T> waitFor(what: () -> T?): T {
    // The deadline is ten seconds of wall-clock time; past it the loop ends and the wait fails
    // with "timed out".
    val end = System.currentTimeMillis() + 10_000
    while (System.currentTimeMillis() < end) {
        // Runs every task queued on the main looper, so callbacks posted back from io threads are
        // delivered before `what` is checked.
        shadowOf(Looper.getMainLooper()).idle()
        // Only a non-null value ends the wait. Conditions that return a boolean are written as
        // `takeIf { it }`, which turns false into null so that polling goes on.
        what()?.let { return it }
        // The short sleep gives the io threads time to finish between polls.
        Thread.sleep(10)
    }
    throw AssertionError("timed out")
}

/** Answers the picture the screen shows: the stand-in keeps the sum it drew. */
fun answerCaptcha(activity: Activity, key: String = "") {
    // The answer is keyed by `key`. Screens used before sign-in use the default key, while the
    // first-password test passes the session token. `toString` turns the stored sum into the text
    // typed into the field.
    activity.findViewById<EditText>(R.id.et_code_result).setText(waitFor { accounts.captchas[key] }.toString())
}

/**
 * The sign-in jobs through their screens against the backend stand-in. Routes of the account group
 * are not registered yet, so navigations there are checked through what they leave behind.
 */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    /**
     * The same plain password is typed into the screens and, passed through
     * `FileSizeFormatter.encrypt`, stored on seeded users.
     */
    private val password = "abc12345"

    @Before
    fun setUp() {
        // Read only for its side effects, so the backend exists before any screen sends a request.
        TestBackend.server
        // Without this, `answerCaptcha` could read an answer left over from an earlier test
        // instead of the one for this screen's picture.
        accounts.captchas.clear()
        AccountHelper.clearAccount()
        // `startedScreen` takes the next queued activity, so queued starts from earlier tests must
        // be gone.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
    }

    @After
    fun tearDown() {
        // Tests that switch `isEnabled` off get screens without the picture field; resetting it
        // keeps later tests on the default.
        AppEnvironment.isEnabled = true
    }

    /**
     * Signs a user in without the login screen: the token is issued by the backend's session
     * store, so requests made with it are accepted until it expires.
     */
    private fun loggedIn(user: AccountRoutes.User): UserModel {
        val model = UserModel().apply { userId = user.userId; phoneNumber = user.phone; token = TestBackend.server.state().sessions.issueToken(user.userId) }
        AccountHelper.saveUser(model)
        return model
    }

    /**
     * Builds the role entry that identity and switch screens list for a backend user, carrying the
     * user id, role and enterprise name.
     */
    private fun role(user: AccountRoutes.User) = UserRoleModel().apply { user_id = user.userId; role = user.role; enterpriseName = user.enterpriseName }

    /**
     * Waits for the next started activity and returns its class name. The `!!` on `component`
     * expects an explicit intent.
     */
    private fun startedScreen(context: ContextWrapper): String = waitFor { shadowOf(context).nextStartedActivity }.component!!.className

    @Test
    fun registerCreatesTheAccountAndLogsIn() {
        val phone = newPhone()
        val activity = launch(RegisterActivity::class.java)
        val binding = activity.binding
        answerCaptcha(activity)
        binding.etMobile.setText(phone)
        // Asks the backend to send an SMS code; the next line polls the backend's record of codes
        // sent to this phone.
        binding.tvCode.performClick()
        binding.etCode.setText(waitFor { accounts.sms[phone] })
        binding.etPassword.editText.setText(password)
        binding.llSelect.performClick()
        binding.btnRegister.performClick()

        assertEquals(MainActivity::class.java.name, startedScreen(activity))
        assertTrue(activity.isFinishing)
        assertEquals(phone, AccountHelper.getUser()!!.phoneNumber)
        // The backend keeps the password in its encrypted form, so this checks that the screen
        // sent `encrypt(password)` and not the plain text.
        assertEquals(FileSizeFormatter.encrypt(password), accounts.personal(phone).password)
    }

    @Test
    fun loginByPasswordOpensTheMainScreen() {
        val user = accounts.addUser(newPhone(), FileSizeFormatter.encrypt(password))
        val activity = launch(LoginActivity::class.java)
        answerCaptcha(activity)
        activity.binding.vfLogin.etMobile.setText(user.phone)
        activity.binding.vfLogin.etPassword.editText.setText(password)
        activity.binding.btnLogin.performClick()

        assertEquals(MainActivity::class.java.name, startedScreen(activity))
        assertEquals(user.userId, AccountHelper.getUser()!!.userId)
        // The login screen sets result code 10000 on success; the identity screen in a later test
        // is checked for the same code.
        assertEquals(10000, shadowOf(activity).resultCode)
    }

    @Test
    fun loginErrorsShowTheServersMessageAndANewPicture() {
        val user = accounts.addUser(newPhone(), FileSizeFormatter.encrypt(password))
        val activity = launch(LoginActivity::class.java)
        answerCaptcha(activity)
        activity.binding.vfLogin.etMobile.setText(user.phone)
        activity.binding.vfLogin.etPassword.editText.setText("wrong123")
        activity.binding.btnLogin.performClick()

        // Waiting for this exact text, the server's message, keeps an older toast from ending the
        // wait.
        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == "账号或密码错误" } }
        assertNull(AccountHelper.getUser())
        // After a failed login the answer field is empty again, since the new picture needs a new
        // answer.
        assertEquals("", activity.findViewById<EditText>(R.id.et_code_result).text.toString())
    }

    @Test
    fun userWhoMustChangeThePasswordLeavesTheLoginForTheFirstPassword() {
        // `needChangePassword` on the backend user makes the login continue to
        // `SetPasswordNewUserActivity` instead of the main screen.
        val user = accounts.addUser(newPhone(), FileSizeFormatter.encrypt(password)).apply { needChangePassword = true }
        val activity = launch(LoginActivity::class.java)
        answerCaptcha(activity)
        activity.binding.vfLogin.etMobile.setText(user.phone)
        activity.binding.vfLogin.etPassword.editText.setText(password)
        activity.binding.btnLogin.performClick()

        // The saved user appears only once the login request has answered, so the navigation check
        // below runs after it.
        waitFor { AccountHelper.getUser() }
        assertEquals(SetPasswordNewUserActivity::class.java.name, startedScreen(activity))
        assertTrue(activity.isFinishing)
        assertTrue(AccountHelper.getUser()!!.isNeedChangePassword)
    }

    @Test
    fun loginByCodeWithSeveralIdentitiesKeepsThemForTheChoice() {
        // With `isEnabled` off, the login screen has no picture field; the last assertion of this
        // test checks that the field is absent.
        AppEnvironment.isEnabled = false
        // The null password leaves login by SMS code as the only way in for this user.
        val user = accounts.addUser(newPhone(), null)
        accounts.addSubAccount(user, "星河科技")
        val activity = launch(LoginActivity::class.java)
        val flipper = activity.binding.vfLogin
        // Switches the login form to SMS-code mode before the phone and code are filled in.
        activity.binding.tvMethod.performClick()
        flipper.etMobile.setText(user.phone)
        flipper.tvCode.performClick()
        flipper.etCode.setText(waitFor { accounts.sms[user.phone] })
        activity.binding.btnLogin.performClick()

        assertEquals(UserIdentityActivity::class.java.name, startedScreen(activity))
        // Two roles: the personal identity plus the one sub-account added above.
        assertEquals(2, AccountHelper.getRoleList()!!.size)
        assertEquals(user.userId, AccountHelper.getUser()!!.userId)
        // The login screen stays open beneath the identity choice, unlike the direct paths that
        // finish it.
        assertFalse(activity.isFinishing)
        assertNull(activity.findViewById(R.id.et_code_result))
    }

    @Test
    fun loginWithOneIdentityEntersAsThePersonalAccount() {
        AppEnvironment.isEnabled = false
        val user = accounts.addUser(newPhone(), FileSizeFormatter.encrypt(password))
        val activity = launch(LoginActivity::class.java)
        activity.binding.vfLogin.etMobile.setText(user.phone)
        activity.binding.vfLogin.etPassword.editText.setText(password)
        activity.binding.btnLogin.performClick()

        assertEquals(MainActivity::class.java.name, startedScreen(activity))
        // Role "0" is the personal identity; the sub-account identity is stored as "1" in the
        // tests below.
        assertEquals("0", AccountHelper.getRole())
    }

    @Test
    fun forgottenPasswordIsReplaced() {
        val user = accounts.addUser(newPhone(), FileSizeFormatter.encrypt(password))
        val activity = launch(ResetPasswordActivity::class.java)
        val binding = activity.binding
        answerCaptcha(activity)
        binding.etMobile.setText(user.phone)
        binding.tvCode.performClick()
        binding.etCode.setText(waitFor { accounts.sms[user.phone] })
        binding.etPassword.editText.setText("new-pass1")
        binding.btnReset.performClick()

        // `takeIf { it }` keeps polling while the screen is not yet finishing.
        waitFor { activity.isFinishing.takeIf { it } }
        assertTrue(ShadowToast.showedToast("重置成功"))
        // `user` is the backend's own record, updated in place by the reset request, so it shows
        // the new encrypted password.
        assertEquals(FileSizeFormatter.encrypt("new-pass1"), user.password)
    }

    @Test
    fun firstPasswordIsSetWithTheUsersPictureThenLogsOut() {
        val user = accounts.addUser(newPhone(), FileSizeFormatter.encrypt(password)).apply { needChangePassword = true }
        val token = loggedIn(user).token!!
        // The phone travels in the "phone" extra, as the login screen passes it on.
        val activity = launch(SetPasswordNewUserActivity::class.java, Intent().putExtra("phone", user.phone))
        activity.binding.etPassword0.editText.setText("first-pass1")
        activity.binding.etPassword1.editText.setText("first-pass1")
        // This screen's picture is drawn for the signed-in session, so its answer is keyed by the
        // token and not by the default key.
        answerCaptcha(activity, token)
        // Checks that the two passwords and the answer typed so far enable the button before it is
        // clicked.
        assertTrue(activity.binding.btnReset.isEnabled)
        activity.binding.btnReset.performClick()

        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == "设置成功，请重新登录" } }
        // The login screen is started from the application context, not from the activity, so the
        // application's queue is read.
        assertEquals(LoginActivity::class.java.name, startedScreen(RuntimeEnvironment.getApplication()))
        assertNull(AccountHelper.getUser())
        assertEquals(FileSizeFormatter.encrypt("first-pass1"), user.password)
        // A successful first password clears the backend flag, so the next login goes straight in.
        assertFalse(user.needChangePassword)
    }

    @Test
    fun chosenIdentityOpensTheMainScreen() {
        val user = accounts.addUser(newPhone(), null)
        val sub = accounts.addSubAccount(user, "星河科技")
        loggedIn(user)
        // Saving both roles lets the identity screen list the personal identity at position 0 and
        // the sub-account at position 1.
        AccountHelper.saveUserRoles(mutableListOf(role(user), role(sub)))
        val activity = launch(UserIdentityActivity::class.java)
        // `findViewHolderForAdapterPosition` returns null until the list is laid out, so `waitFor`
        // polls until the row exists.
        waitFor { activity.binding.xrvUser.findViewHolderForAdapterPosition(1) }.itemView.performClick()

        assertEquals(MainActivity::class.java.name, startedScreen(activity))
        assertEquals(sub.userId, AccountHelper.getUser()!!.userId)
        assertEquals("1", AccountHelper.getRole())
        assertEquals(10000, shadowOf(activity).resultCode)
    }

    @Test
    fun switchOffersTheOtherIdentitiesAndAnnouncesTheSwitch() {
        val user = accounts.addUser(newPhone(), null)
        val sub = accounts.addSubAccount(user, "星河科技")
        loggedIn(user)
        AccountHelper.saveUserRoles(mutableListOf(role(user), role(sub)))
        // With the personal role current, the switch screen lists only the other identities, which
        // is why its adapter has one item.
        AccountHelper.saveRole(role(user))
        val events = mutableListOf<RxEvent>()
        // Collects every bus event from here on; it is disposed once the switch ends so that later
        // tests add nothing to this list.
        val disposable = RxBus.instance.subscribe { events.add(it) }
        val activity = launch(SwitchActivity::class.java)
        assertEquals(1, activity.binding.xrvUser.adapter!!.itemCount)
        waitFor { activity.binding.xrvUser.findViewHolderForAdapterPosition(0) }.itemView.performClick()

        waitFor { activity.isFinishing.takeIf { it } }
        disposable.dispose()
        assertEquals(sub.userId, AccountHelper.getUser()!!.userId)
        assertEquals("1", AccountHelper.getRole())
        // Exactly one switch announcement; a duplicate post would make the count 2.
        assertEquals(1, events.count { it.action == "com.solsavio.baoquan.APP_USER_SWITCH" })
    }

    @Test
    fun endedSessionClearsTheAccount() {
        val user = accounts.addUser(newPhone(), null)
        val sub = accounts.addSubAccount(user, "星河科技")
        // Expiring the token makes the switch request fail as an ended session.
        TestBackend.server.state().sessions.expire(loggedIn(user).token!!)
        AccountHelper.saveUserRoles(mutableListOf(role(user), role(sub)))
        val activity = launch(SwitchActivity::class.java)
        waitFor { activity.binding.xrvUser.findViewHolderForAdapterPosition(0) }.itemView.performClick()

        waitFor { ShadowToast.showedToast("登录已失效，请重新登录").takeIf { it } }
        // The ended session clears the user and the role list and opens the login from the
        // application context, while the switch screen itself is left open.
        assertEquals(LoginActivity::class.java.name, startedScreen(RuntimeEnvironment.getApplication()))
        assertNull(AccountHelper.getUser())
        assertNull(AccountHelper.getRoleList())
        assertFalse(activity.isFinishing)
    }
}
