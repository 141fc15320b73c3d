/*
 * A type name plus its label/value options; items may be null as well as empty.
 */
package com.solsavio.common.model

/**
 * 字典: 某一类型的选项
 */
class DictModel {
    var dictType: String? = null
    var items: List<DictItem>? = null

    class DictItem {
        var label: String? = null
        var value: String? = null
    }
}
