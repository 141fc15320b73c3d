package com.solsavio.common.base.page

/**
 * 分页: page 从 1 开始, currentCount 为已显示的条数
 */
class PageList {
    var page = 1
    var pageLimit = 10
    var currentCount = 0
}
