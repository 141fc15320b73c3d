package listener

/**
 * 选项选中: selected 为选项下标
 */
fun interface OnOptionSelectedListener {
    fun onSelected(selected: Int)
}
