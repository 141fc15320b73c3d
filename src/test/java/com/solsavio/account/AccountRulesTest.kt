/*
 * Robolectric tests that drive AccountPresenter through a view which records each navigation path,
 * the latest page parameters, every toast and the auth model shown. They compare those records
 * with the expected routes and AccountHelper state. setUp clears the stored account, attaches the
 * presenter to a built Activity with that view and turns AppFlags off, and tearDown turns it back
 * on. The later tests sign in users made on the test backend and wait for the presenter's replies
 * before reading the view or AccountHelper.
 */
package com.solsavio.account

import android.app.Activity
import android.widget.TextView
import com.solsavio.account.presenter.AccountPresenter
import com.solsavio.base.utils.AppFlags
import com.solsavio.common.base.page.PageParams
import com.solsavio.common.model.AuthModel
import com.solsavio.common.model.UserInfoModel
import com.solsavio.common.utils.helper.AccountHelper
import com.solsavio.test.TestBackend
import contract.AccountContract
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * The rules AccountPresenter routes by: real-name status and user type, the role count, and what a
 * sub-account is given. Its view records where it is sent.
 */
@RunWith(RobolectricTestRunner::class)
class AccountRulesTest {
    /**
     * Only navigate, showToast and showAuthInfo record anything; the other callbacks are left
     * empty.
     */
    private class RecordingView : AccountContract.View {
        val paths = mutableListOf<String>()
        val toasts = mutableListOf<String?>()
        /**
         * Overwritten on each navigate, so it holds the parameters of the latest call only.
         */
        var params: PageParams? = null
        var auth: AuthModel? = null

        override fun navigate(path: String, params: PageParams?): Activity? {
            paths.add(path)
            this.params = params
            return null
        }

        override fun showToast(msg: String?) {
            toasts.add(msg)
        }

        override fun showAuthInfo(model: AuthModel?) {
            auth = model
        }

        override fun showLoading() {}
        override fun hideLoading() {}
        override fun showSyncResult(count: Long) {}
        override fun showUserInfo(model: UserInfoModel?) {}
        override fun showUserStatus(count: Int?) {}
    }

    private val view = RecordingView()
    private val presenter = AccountPresenter()

    @Before
    fun setUp() {
        // Read only for its side effect, so the test server exists before the presenter sends
        // requests; the value is discarded.
        TestBackend.server
        AccountHelper.clearAccount()
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        presenter.attach(activity, activity, view)
        // With the flag off, an unverified person is routed to the certification choices; the
        // first test turns it on and gets CertifiedTipActivity for the same auth.
        AppFlags.enabled = false
    }

    @After
    fun tearDown() {
        AppFlags.enabled = true
    }

    /**
     * userType defaults to "0"; "5" is the type that takes the company branches in the first test.
     */
    private fun auth(realStatus: Int, userType: String = "0") = AuthModel().apply { this.realStatus = realStatus; this.userType = userType }

    private fun dialogTitle() = ShadowDialog.getLatestDialog().findViewById<TextView>(com.solsavio.common.R.id.tv_title).text.toString()

    @Test
    fun realNameRowRoutesByStatusAndUserType() {
        // With the flag off, status 0 gives CertificationSelectActivity, or CompanySubmitActivity
        // for type "5"; status 3 gives PersonActivity, or CompanyActivity for type "5". This is
        // the order of the expected list.
        presenter.routeByAuthStatus(auth(0))
        presenter.routeByAuthStatus(auth(0, "5"))
        presenter.routeByAuthStatus(auth(3))
        presenter.routeByAuthStatus(auth(3, "5"))
        // Only the last call's params remain, so this checks that CompanyActivity is handed the
        // AuthModel under "bundleBean".
        assertEquals("5", (view.params!!.bundle.getSerializable("bundleBean") as AuthModel).userType)
        AppFlags.enabled = true
        presenter.routeByAuthStatus(auth(0))
        assertEquals(listOf("/account/CertificationSelectActivity", "/account/CompanySubmitActivity", "/account/PersonActivity",
            "/account/CompanyActivity", "/account/CertifiedTipActivity"), view.paths)

        presenter.routeByAuthStatus(auth(1))
        assertEquals("审核中", view.toasts.last())
        // Once real-name verification is saved, type "5" with status 0 and status 2 open
        // differently titled failure dialogs; confirming the second one leads to
        // CertifiedTipActivity.
        AccountHelper.saveRealNameVerified(true)
        presenter.routeByAuthStatus(auth(0, "5"))
        assertEquals("企业认证失败", dialogTitle())
        presenter.routeByAuthStatus(auth(2))
        assertEquals("个人实名认证失败", dialogTitle())
        ShadowDialog.getLatestDialog().findViewById<TextView>(com.solsavio.common.R.id.tv_confirm).performClick()
        assertEquals("/account/CertifiedTipActivity", view.paths.last())
    }

    @Test
    fun personsAreVerifiedByTheirPersonalStatusEnterprisesByEither() {
        val user = accounts.addUser(newPhone(), null)
        signIn(user)
        // The profile's auth JSON is changed in place, and the next loadAuthInfo reply carries
        // realStatus 3.
        val auth = profiles.profile(user).auth.apply { addProperty("realStatus", 3) }
        presenter.loadAuthInfo()
        assertEquals(3, waitFor { view.auth }.realStatus)
        assertFalse(AccountHelper.isRealNameBound)

        auth.addProperty("userType", "5")
        // Cleared so that waitFor waits for the second reply rather than returning the first.
        view.auth = null
        presenter.loadAuthInfo()
        waitFor { view.auth }
        assertTrue(AccountHelper.isRealNameBound)
    }

    @Test
    fun switchNeedsTwoIdentitiesAndASubAccountKeepsItsParent() {
        val user = accounts.addUser(newPhone(), null)
        // A sub-account has two roles, which sends checkUserRoles to SwitchActivity and fills the
        // role list with two entries.
        signIn(accounts.addSubAccount(user, "星河科技"))
        presenter.checkUserRoles()
        assertEquals("/account/SwitchActivity", waitFor { view.paths.lastOrNull() })
        assertEquals(2, AccountHelper.getRoleList()!!.size)
        presenter.loadMainInfo()
        assertEquals(user.phone, waitFor { AccountHelper.getMainInfo() }.parentPhone)

        // A plain user gets the log-in-again toast instead of the switch screen, and the stored
        // user is cleared.
        signIn(accounts.addUser(newPhone(), null))
        presenter.checkUserRoles()
        assertEquals("请重新登录", waitFor { view.toasts.lastOrNull() })
        assertNull(AccountHelper.getUser())
    }
}
