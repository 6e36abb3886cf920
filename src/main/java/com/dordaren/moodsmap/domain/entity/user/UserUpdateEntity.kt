package com.dordaren.moodsmap.domain.entity.user

/**
 * 更新个人信息，返回数据集
 */
data class UserUpdateEntity(
    var fileurl: String?
)
