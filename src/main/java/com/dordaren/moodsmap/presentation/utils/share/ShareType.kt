/*
 * Integer codes for ShareParams.type: an image share and a mini program share.
 */
package com.dordaren.moodsmap.presentation.utils.share

object ShareType{
    const val TYPE_IMAGE = 11
    const val TYPE_MINIPROGRAM = 12
}
