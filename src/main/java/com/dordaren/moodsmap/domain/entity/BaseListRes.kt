/*
 * Generic response wrapper carrying its payload T in dataList beside status and message.
 */
package com.dordaren.moodsmap.domain.entity

data class BaseListRes<T>(
        var status: Int,
        var message: String,
        var dataList: T
)
