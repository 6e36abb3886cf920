package com.dordaren.moodsmap.presentation.screen.issue.base

/**
 * Integer codes for release categories. No category uses 12; the codes jump from 11 to 13.
 */
object IssueReleaseType {
    //    心情
    const val moods = 1
    //气象服务
    const val weather = 2
    //            道路交通
    const val traffic = 3
    //            气象灾害
    const val disaster = 4
    //            气象预警
    const val warning = 5
    //            气象预测
    const val forecast = 6
    //            水文险情
    const val flood = 7
    //            建筑险情
    const val collapse = 8
    //            滑坡
    const val landslide = 9
    //    泥石流
    const val debrisflow = 10
    //            地质灾害
    const val geo_disaster = 11
    //            火灾
    const val fire = 13
    //            事故灾难
    const val accident = 14
}
