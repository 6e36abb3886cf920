/*
 * Pairs the navigation screen with its presenter: the view feeds in the planned path and live
 * position, and the presenter pushes level-tagged NavigationReal lists back through onGetReal.
 */
package com.dordaren.moodsmap.presentation.screen.route.navi

import com.amap.api.navi.model.AMapNaviPath
import com.amap.api.navi.model.AMapNaviStep
import com.amap.api.navi.model.NaviLatLng
import com.dordaren.moodsmap.domain.entity.navi.NavigationReal
import com.dordaren.moodsmap.presentation.base_mvp.api.ApiContract

interface RouteNaviContract : ApiContract {

    interface View : ApiContract.View {

        /**
         * May be called repeatedly; each call replaces what the previous call drew.
         */
        fun onGetReal(data: MutableList<NavigationReal>)
    }

    interface Presenter : ApiContract.Presenter<View> {

        /**
         * Called after each successful route calculation, before startRealNavi on the first one.
         */
        fun setNaviData(path: AMapNaviPath, steps: MutableList<AMapNaviStep>)

        /**
         * 开始实时拥堵数据分析
         */
        fun startRealNavi()

        /**
         * 设置位置
         */
        fun setLocation(coord: NaviLatLng, step: Int)

        /**
         * 启动播报服务
         */
        fun startBroadcast()
    }
}
