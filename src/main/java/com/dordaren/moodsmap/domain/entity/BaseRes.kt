/*
 * Generic response wrapper pairing status and message with a single payload of type T.
 */
package com.dordaren.moodsmap.domain.entity

data class BaseRes<T>(
        var status: Int,
        var message: String,
        var data: T
)
