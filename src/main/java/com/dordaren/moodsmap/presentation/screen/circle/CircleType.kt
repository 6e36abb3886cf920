package com.dordaren.moodsmap.presentation.screen.circle

/**
 * Values 1 to 3 select a list type; 4 and 5 belong to post detail.
 */
object CircleType {

    val CIRCLE_TYPE_FRIEND = 1//好友
    val CIRCLE_TYPE_NEARBY = 2//附近
    val CIRCLE_TYPE_HOT = 3//热门

    //帖子详情
    val CIRCLE_TYPE_DISASTER = 4//所有灾情
    val CIRCLE_TYPE_WATER = 5//所有{漫水}
}
