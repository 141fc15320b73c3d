package com.solsavio.common.base.binding

/**
 * 适配器数据类型: 单个 model 或列表
 */
enum class BaseItemType {
    MODEL, LIST
}
