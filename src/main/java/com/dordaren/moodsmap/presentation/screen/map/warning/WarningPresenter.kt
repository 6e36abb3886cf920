/*
 * Looks up stored defense guidance for a warning's type and level and passes it straight to the
 * attached view.
 */
package com.dordaren.moodsmap.presentation.screen.map.warning

import com.google.gson.Gson
import com.dordaren.moodsmap.di.scope.PerActivity
import com.dordaren.moodsmap.domain.entity.weather.WarningDefense
import com.dordaren.moodsmap.presentation.base_mvp.api.ApiPresenter
import com.dordaren.moodsmap.presentation.utils.extensions.log
import com.dordaren.moodsmap.presentation.utils.extensions.krealmextensions.queryFirst

import javax.inject.Inject

@PerActivity
class WarningPresenter @Inject constructor(
) : ApiPresenter<WarningContract.View>(), WarningContract.Presenter {

    /**
     * The query and the callback both run within this call. The view therefore gets the first
     * record matching both type and level before loadDefense returns, and it must handle a null
     * result.
     */
    override fun loadDefense(type: String, level: Int) {
        WarningDefense().queryFirst {
            equalTo("warningType", type).equalTo("warningLevel", level)
        }.let {
            log(Gson().toJson(it))
            view.onLoadDefense(it)
        }
    }

}
