/*
 * Activity-scoped user-screen presenter that adds nothing to ApiPresenter and is built through its
 * empty @Inject constructor.
 */
package com.dordaren.moodsmap.presentation.screen.user

import com.dordaren.moodsmap.di.scope.PerActivity
import com.dordaren.moodsmap.presentation.base_mvp.api.ApiPresenter
import javax.inject.Inject

@PerActivity
class UserPresenter @Inject constructor():ApiPresenter<UserContract.View>(),UserContract.Presenter {
}
