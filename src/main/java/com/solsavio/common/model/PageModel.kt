package com.solsavio.common.model

/**
 * 分页数据
 */
class PageModel<T> {
    var records: MutableList<T>? = null
}
