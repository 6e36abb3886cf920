/*
 * Declares the view and presenter pair for filtering weather entries by a search key.
 */
package com.dordaren.moodsmap.presentation.screen.issue.weatherselect

import com.dordaren.moodsmap.presentation.base_mvp.api.ApiContract

/**
 * 天气查询
 */
interface WeatherSearchContract {

    interface View : ApiContract.View {
        /**
         * 根据查询进行筛选
         */
        fun onSearch(results: MutableList<WeatherInfo>)
    }

    /**
     * search takes the key, and results go back through View.onSearch.
     */
    interface Presenter : ApiContract.Presenter<View> {
        /**
         * 查询天气
         */
        fun search(key: String)
    }

}
