package listener

/**
 * 行业 (或职业, 来源) 选择
 */
fun interface IndustryListener {
    /** @param code 行业代码 (AuthModel.industry) */
    fun onSelected(label: String, code: Int)
}
