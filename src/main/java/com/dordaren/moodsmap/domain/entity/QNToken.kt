package com.dordaren.moodsmap.domain.entity

/**
 * 七牛token
 */
data class QNToken(
        val bucketKey: String,
        val token: String
)
