package com.dordaren.moodsmap.domain.entity.user

/**
 * Every field is a non-null String, so a missing value must arrive as text.
 */
data class LoginEntity(
    var token: String, //登录返回token
    var userid: String, //id
    var usernick: String, //昵称
    var avatarurl: String, //头像
    var country: String, //国家
    var province: String, //省份
    var city: String, //城市
)
