/*
 * Robolectric checks of what the login and registration screens refuse before sending anything,
 * each read from the latest toast after a click, plus PasswordValidator's rule and PageParams
 * navigation with a request code. Each test starts with the stored account cleared and no pending
 * started activities.
 */
package com.solsavio.account

import android.app.Activity
import android.view.View
import com.solsavio.account.activity.LoginActivity
import com.solsavio.account.activity.RegisterActivity
import com.solsavio.base.utils.PasswordValidator
import com.solsavio.common.base.page.PageParams
import com.solsavio.common.utils.helper.AccountHelper
import com.solsavio.test.TestBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The checks the sign-in screens make before anything is sent, and the password rule.
 */
@RunWith(RobolectricTestRunner::class)
class SignInRulesTest {

    @Before
    fun setUp() {
        TestBackend.server
        AccountHelper.clearAccount()
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
    }

    /**
     * The returned text may be left over from an earlier click if this one shows no toast.
     */
    private fun messageOf(click: View): String? {
        click.performClick()
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun passwordRuleAsksForEightToEighteenOfTwoKindsOutsideTheLogin() {
        val context = RuntimeEnvironment.getApplication()

        // validate returns true when it refuses a password, after toasting why. With the third
        // argument true, "abc12345" and "abc-_!@#" pass, while eight digits alone are refused with
        // the 8-18 combination message.
        assertFalse(PasswordValidator.validate(context, "abc12345", true, false))
        assertFalse(PasswordValidator.validate(context, "abc-_!@#", true, false))
        assertTrue(PasswordValidator.validate(context, "12345678", true, false))
        assertEquals("请输入8-18位数字/字母/特殊符号组合密码", ShadowToast.getTextOfLatestToast())
        // With the third argument false, "ab12" is still refused; with the last argument true, the
        // space in "abc 12345" is refused but "123456" passes.
        assertTrue(PasswordValidator.validate(context, "ab12", false, false))
        assertTrue(PasswordValidator.validate(context, "abc 12345", true, true))
        assertEquals("密码只能由数字、字母和特殊符号组成", ShadowToast.getTextOfLatestToast())
        assertFalse(PasswordValidator.validate(context, "123456", true, true))
    }

    @Test
    fun loginChecksPhonePasswordCodeAndPicture() {
        val activity = launch(LoginActivity::class.java)
        val flipper = activity.binding.vfLogin
        val login = activity.binding.btnLogin
        // Password login asks for an 11-digit phone, then a 6-18 character password, then the
        // graphic captcha answer.
        flipper.etMobile.setText("1380013")
        assertEquals("请输入11位手机号", messageOf(login))
        flipper.etMobile.setText("13800138000")
        flipper.etPassword.editText.setText("12345")
        assertEquals("请输入6-18位密码", messageOf(login))
        flipper.etPassword.editText.setText("123456")
        assertEquals("请输入图形中的计算结果", messageOf(login))

        // Switching to code login keeps the phone, and a 3-digit code is refused. Asking for a
        // code first needs the captcha answer, so no user is stored.
        activity.binding.tvMethod.performClick()
        assertEquals("13800138000", flipper.etMobile.text.toString())
        flipper.etCode.setText("123")
        assertEquals("请输入6位验证码", messageOf(login))
        assertEquals("请输入图形中的计算结果", messageOf(flipper.tvCode))
        assertNull(AccountHelper.getUser())
    }

    @Test
    fun registerChecksFieldsThenTheAgreement() {
        val activity = launch(RegisterActivity::class.java)
        val binding = activity.binding
        // Registration checks the phone, the 6-digit code and the password rule before the
        // agreement, and sending a code also asks for the captcha answer.
        binding.etMobile.setText("1380013")
        assertEquals("请输入11位手机号", messageOf(binding.btnRegister))
        binding.etMobile.setText("13800138000")
        binding.etCode.setText("12345")
        assertEquals("请输入6位验证码", messageOf(binding.btnRegister))
        binding.etCode.setText("123456")
        binding.etPassword.editText.setText("12345678")
        assertEquals("请输入8-18位数字/字母/特殊符号组合密码", messageOf(binding.btnRegister))
        binding.etPassword.editText.setText("abc12345")
        assertEquals("请先同意平台协议和隐私政策", messageOf(binding.btnRegister))
        assertEquals("请输入图形中的计算结果", messageOf(binding.tvCode))
    }

    @Test
    fun navigationWithARequestCodeWaitsForTheOpenedScreensResult() {
        val activity = launch(Activity::class.java)

        // A "requestCode" in PageParams makes navigate start the screen for a result with that
        // code, 10000 here.
        PageParams.navigate(activity, "/app/MainActivity", PageParams().append("requestCode", 10000))

        assertEquals(10000, shadowOf(activity).nextStartedActivityForResult.requestCode)
    }
}
