/*
 * records is a MutableList, so callers may append to it in place.
 */
package com.solsavio.common.model

/**
 * 分页结果: 本页记录与总条数
 */
class PageModel<T> {
    var records: MutableList<T>? = null
    var total: Int = 0
}
