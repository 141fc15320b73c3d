/*
 * LabelDialog calls this on confirm with the trimmed field text.
 */
package listener

/**
 * 取证标签选定
 */
interface LabelSelectListener {
    fun onLabelSelected(label: String)
}
