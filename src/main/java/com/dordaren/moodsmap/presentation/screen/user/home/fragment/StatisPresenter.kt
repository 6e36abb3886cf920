package com.dordaren.moodsmap.presentation.screen.user.home.fragment

import com.dordaren.moodsmap.di.scope.PerActivity
import com.dordaren.moodsmap.presentation.base_mvp.api.ApiPresenter

import javax.inject.Inject

/**
 * effect : 首页统计
 */
@PerActivity
class StatisPresenter @Inject constructor() : ApiPresenter<StatisContract.View>(), StatisContract.Presenter {
}
