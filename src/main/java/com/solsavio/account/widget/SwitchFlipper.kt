/*
 * Holds two login pages in one ViewFlipper and reports which one is shown through displayedChild.
 * Callers read etMobile, etPassword, etCode and tvCode, and call switchMode to flip pages while
 * carrying the typed phone number across.
 */
package com.solsavio.account.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.ViewFlipper
import com.solsavio.account.R
import com.solsavio.common.widget.textview.TimeTextView

/**
 * 登录方式: 第一页密码登录, 第二页验证码登录; 切换时带上已填的手机号
 */
class SwitchFlipper @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewFlipper(context, attrs) {
    /**
     * There is one mobile field per page, and etMobile chooses between them by the shown child.
     */
    private val etMobilePassword: EditText
    private val etMobileCode: EditText
    val etPassword: PasswordEditText
    val etCode: EditText
    val tvCode: TimeTextView

    init {
        LayoutInflater.from(context).inflate(R.layout.view_switch_flipper, this, true)
        etMobilePassword = findViewById(R.id.et_mobile_password)
        etMobileCode = findViewById(R.id.et_mobile_code)
        etPassword = findViewById(R.id.et_login_password)
        etCode = findViewById(R.id.et_login_code)
        tvCode = findViewById(R.id.tv_login_code)
    }

    /** 当前是否密码登录 */
    val isPasswordMode: Boolean
        get() = displayedChild == 0

    /** 当前页的手机号 */
    val etMobile: EditText
        get() = if (isPasswordMode) etMobilePassword else etMobileCode

    /** 切换登录方式 */
    fun switchMode() {
        // The number is read before showNext, because afterwards etMobile resolves to the other
        // page's field.
        val phone = etMobile.text.toString()
        showNext()
        etMobile.setText(phone)
    }
}
