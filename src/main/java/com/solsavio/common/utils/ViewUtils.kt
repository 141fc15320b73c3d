/*
 * Kotlin extension helpers, compiled into one Java class named ViewUtils, adjust Android views in
 * place: text spans and paint flags, layout params and padding sized from AppStorage, input
 * filters, password visibility, vibration and short click lockouts. Each helper works alone and
 * shares no state beyond the AppStorage values it reads. The layout helpers cast the view's
 * current layoutParams to one concrete type, so the view must already sit in the matching parent.
 * Helpers that touch width, such as wrapTextToWidth, give useful results only after layout, which
 * is why setMatchText posts its work.
 */
@file:JvmName("ViewUtils")

package com.solsavio.common.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.solsavio.base.utils.DecimalInputFilter
import com.solsavio.common.R
import config.AppStorage

/**
 * @param keyword 子控件内容中需要变更颜色的子字符串
 * @param colorRes 颜色
 */
@JvmOverloads
fun TextView.highlightKeywordColor(
    textStr: String,
    keyword: String,
    @ColorRes colorRes: Int = R.color.blue_0d86ff
) {
    // The plain string is used unless the keyword is found, so no spans are attached in that case.
    var spannable: CharSequence = textStr
    val sp = SpannableString(textStr)
    // 查找关键词索引
    val index = textStr.indexOf(keyword)
    // 查找到关键字
    if (index != -1) {
        // Only the first occurrence is coloured: for "Pay 20 now" with keyword "20", indexOf gives
        // 4 and the span covers 4 to 6.
        sp.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, colorRes)),
            index,
            index + keyword.length,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
        spannable = sp
    }
    text = spannable
}

/**
 * @param keywords 子控件内容中需要变更颜色的子字符串
 * @param colorRes 颜色
 * @param isBold 是否加粗
 */
fun TextView.highlightKeywordList(
    textStr: String,
    keywords: List<String>,
    @ColorRes colorRes: Int = R.color.blue_0d86ff,
    isBold: Boolean = false
) {
    // Every keyword gets its own spans on the same SpannableString, so overlapping keywords keep
    // all their spans.
    val spannable = SpannableString(textStr)
    // 遍历关键词列表
    for (element in keywords) {
        // 查找关键词索引
        val index = textStr.indexOf(element)
        // 查找到关键字
        if (index != -1) {
            // Only each keyword's first occurrence is found, because indexOf starts at 0 every
            // time.
            spannable.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, colorRes)),
                index,
                index + element.length,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
            // The bold span covers exactly the same range as the colour span.
            if (isBold) {
                spannable.setSpan(
                    StyleSpan(Typeface.BOLD),
                    index,
                    index + element.length,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
            }
        }
    }
    text = spannable
}

/**
 * @param colorRes 字体颜色
 */
@JvmOverloads
fun TextView.setTextWithColor(
    textStr: String,
    @ColorRes colorRes: Int = R.color.blue_0d86ff
) {
    text = textStr
    // The colour applies to the whole text, unlike the span helpers above.
    setTextColor(ContextCompat.getColor(context, colorRes))
}

/**
 * 文字加粗
 */
fun TextView.setStrokeBold() {
    // Stroking the glyph outline thickens the letters without switching the typeface.
    paint.strokeWidth = 1f //  描边宽度
    paint.style = Paint.Style.FILL_AND_STROKE //  设置画笔的样式为填充并描边
}

// 适配状态栏高度，让控件不会被状态栏遮挡
fun RelativeLayout.setRelativeTopMargin(arrow: Boolean = true) {
    // The cast throws ClassCastException unless the parent is a RelativeLayout; assigning
    // layoutParams back makes the new margin take effect.
    val lParams = (this.layoutParams as RelativeLayout.LayoutParams)
    lParams.topMargin = AppStorage.statusBarHeight
    layoutParams = lParams
}

// 适配状态栏高度，让控件不会被状态栏遮挡
fun LinearLayout.setLinearTopMargin(arrow: Boolean = true) {
    val lParams = (this.layoutParams as LinearLayout.LayoutParams)
    lParams.topMargin = AppStorage.statusBarHeight
    layoutParams = lParams
}

fun RelativeLayout.applyRelativeTopMargin(arrow: Boolean = true) {
    // The receiver is a RelativeLayout, but its params are cast to LinearLayout.LayoutParams, so
    // the parent must be a LinearLayout.
    val lParams = (this.layoutParams as LinearLayout.LayoutParams)
    lParams.topMargin = AppStorage.statusBarHeight
    layoutParams = lParams
}

/**
 * 文字下方添加下划线
 */
fun TextView.setUnderline() {
    //下划线
    paint.flags = Paint.UNDERLINE_TEXT_FLAG
    //抗锯齿
    paint.isAntiAlias = true
}

/**
 * Width is 0 before the first layout pass, so the wrap is posted to run afterwards.
 */
fun TextView.setMatchText() {
    post {
        wrapTextToWidth()
    }
}

/**
 * 调整适配文本的换行
 */
fun TextView.wrapTextToWidth() {
    // Wrapping works on characters, so any existing spans are lost when the text is rebuilt as a
    // plain string.
    val text = this.text.toString()
    val paint = this.paint

    val textViewWidth = this.width - this.paddingLeft - this.paddingRight

    val newText = StringBuilder()

    // A final break is taken off first, so split gives no empty last piece that would add a blank line.
    for (oldLine in text.replace("\r", "").removeSuffix("\n").split("\n")) {
        // Lines that already fit are copied whole.
        if (paint.measureText(oldLine) <= textViewWidth) {
            newText.append(oldLine)
        } else {
            var newLineWidth = 0f
            var needWrapIndex = 0

            while (needWrapIndex != oldLine.length) {
                val currentChar = oldLine[needWrapIndex]

                val charWidth = paint.measureText(currentChar.toString())
                newLineWidth += charWidth
                // 单个字符比控件还宽时仍放在当前行，避免无限换行
                if (newLineWidth <= textViewWidth || newLineWidth == charWidth) {
                    newText.append(currentChar)
                } else {
                    newText.append("\n")

                    newLineWidth = 0f
                    // Stepping back means the same character is measured again on the fresh line,
                    // so d starts the next line at 30.
                    needWrapIndex--
                }

                needWrapIndex++
            }
        }

        // A line break goes after every source line, including the last.
        newText.append("\n")
    }

    // The trailing break is dropped unless the original text ended with one, so that ending is
    // preserved.
    if (!text.endsWith("\n")) {
        newText.deleteCharAt(newText.length - 1)
    }

    this.text = newText.toString()
}

fun Context.openUrl(url: String) {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
    // NEW_TASK lets this start from a Context that is not an Activity.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    this.startActivity(intent)
}

fun View.setFullWidthLayout() {
    // The height equals the status bar.
    layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AppStorage.statusBarHeight)
}

fun ImageView.setLinearImageWidth() {
    val lParams = (layoutParams as LinearLayout.LayoutParams)
    // The image width becomes the stored screen width; the height is left as it was.
    lParams.width = AppStorage.screenWidth
    layoutParams = lParams
}

fun ImageView.setRelativeImageWidth() {
    val lParams = (layoutParams as RelativeLayout.LayoutParams)
    lParams.width = AppStorage.screenWidth
    layoutParams = lParams
}

fun View.setTopPadding() {
    // Left, right and bottom padding are set to 0, not kept.
    this.setPadding(0, AppStorage.statusBarHeight, 0, 0)
}

/**
 * 仅仅输入框，禁止使用空格
 */
fun EditText.setNoSpaceFilter() {
    // Assigning a new array drops any filters already on the field.
    filters = arrayOf(object : InputFilter {
        override fun filter(
            source: CharSequence?,
            start: Int,
            end: Int,
            dest: Spanned?,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            // Only a source that is exactly one space is rejected; a pasted string containing
            // spaces passes. Returning "" discards the input, while null accepts it unchanged.
            if ((source ?: "") == " ") {
                return ""
            }
            return null
        }
    })
}

fun ImageView.setImageResourceChoice(display: Boolean, @DrawableRes showId: Int, @DrawableRes hideId: Int) {
    // When display is true, hideId is shown, otherwise showId.
    setImageResource(
        if (display) {
            hideId
        } else {
            showId
        }
    )
}

/**
 * 控制弹出密码的显示状态
 */
fun EditText.togglePasswordVisibility() : Boolean {
    // Returns true only when the field is switched to show plain text.
    var visible = false
    try {
        // Any other method, including the password one or none, leads to the visible branch.
        if (transformationMethod == HideReturnsTransformationMethod.getInstance()) {
            transformationMethod = PasswordTransformationMethod.getInstance()
        } else {
            transformationMethod = HideReturnsTransformationMethod.getInstance()
            visible = true
        }
        // Make sure the cursor remains at the end
        setSelection(text.length)

        // If an exception occurs, it is dropped and the return value is whatever visible held by
        // then.
        postInvalidate()
    } catch (e: Exception) {
    }
    return visible
}

fun EditText.setDecimalFilter(decimalPoint: Int = 2) {
    // The filter array is replaced with this one filter, configured with decimalPoint (default 2).
    val inputFilter = DecimalInputFilter()
    inputFilter.setDecimalPoint(decimalPoint)
    filters = arrayOf(inputFilter)
}

/**
 * The vibrate calls need the VIBRATE permission, and the lint check for it is suppressed here.
 */
@SuppressLint("MissingPermission")
fun View.vibrate(milliseconds: Long) {
    val vib = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    when {
        // Below API 26, the older vibrate(long) overload is used, because VibrationEffect does not
        // exist there.
        Build.VERSION.SDK_INT < Build.VERSION_CODES.O -> {
            vib.vibrate(milliseconds)
        }
        else -> {
            vib.vibrate(VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE))
        }
    }
}

/**
 * 防止连续点击: 在 milliseconds 内不可点击
 */
fun View.disableFor(milliseconds: Int) {
    isEnabled = false
    // The re-enable runs on the view's message queue after the delay, so clicks during that window
    // are ignored.
    postDelayed({ isEnabled = true }, milliseconds.toLong())
}
