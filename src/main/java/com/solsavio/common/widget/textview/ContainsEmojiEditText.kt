/*
 * Edit text that removes emoji from typed or pasted input through an input filter added after any
 * filters already set.
 */
package com.solsavio.common.widget.textview

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * 输入框: 滤掉表情符号
 */
class ContainsEmojiEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs, android.R.attr.editTextStyle) {

    init {
        filters = filters + InputFilter { source, start, end, _, _, _ ->
            val text = source.subSequence(start, end)
            // Every surrogate unit, so every character beyond the basic plane, and every
            // OTHER_SYMBOL character is dropped.
            val kept = text.filterNot { Character.isSurrogate(it) || Character.getType(it) == Character.OTHER_SYMBOL.toInt() }
            // Null accepts the source unchanged; the shortened text replaces it only when
            // something was dropped.
            if (kept.length == text.length) null else kept
        }
    }
}
