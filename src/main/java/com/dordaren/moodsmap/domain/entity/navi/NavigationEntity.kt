/*
 * Bundles navigation line segments with one weather string as a single result.
 */
package com.dordaren.moodsmap.domain.entity.navi

data class NavigationEntity(var dataList: List<NavigationLine>, var weatherAccess: String)
