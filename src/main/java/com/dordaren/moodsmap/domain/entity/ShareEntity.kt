/*
 * Holds the title, text and link of one item to be shared.
 */
package com.dordaren.moodsmap.domain.entity

data class ShareEntity(
        var title: String,
        var content :String,
        var shareurl :String
)
