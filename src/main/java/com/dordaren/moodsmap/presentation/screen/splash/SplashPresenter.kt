/*
 * Seeds the local Realm store with WarningDefense records, then asks the view to request
 * permissions. Seeding runs synchronously in onPresenterCreate, and only when no WarningDefense
 * rows are stored and getDataList returns items. Later launches therefore skip it, and
 * initPermission is called either way.
 */
package com.dordaren.moodsmap.presentation.screen.splash

import com.dordaren.moodsmap.di.scope.PerActivity
import com.dordaren.moodsmap.domain.entity.weather.WarningDefense
import com.dordaren.moodsmap.domain.interactor.DataInteractor
import com.dordaren.moodsmap.presentation.base_mvp.api.ApiPresenter
import com.dordaren.moodsmap.presentation.utils.extensions.krealmextensions.RealmConfigStore
import com.dordaren.moodsmap.presentation.utils.extensions.krealmextensions.queryAll
import com.dordaren.moodsmap.presentation.utils.extensions.krealmextensions.realm
import com.dordaren.moodsmap.presentation.utils.extensions.krealmextensions.transaction

import io.realm.Realm

import javax.inject.Inject

@PerActivity
class SplashPresenter @Inject
constructor(dataInteractor: DataInteractor) : ApiPresenter<SplashContract.View>(), SplashContract.Presenter {


    override fun onPresenterCreate() {
        super.onPresenterCreate()
        if (WarningDefense().queryAll().isEmpty()) {
            val list = WarningDefense().getDataList()
            if (list.size > 0) {
                // Prefer the Realm configured for WarningDefense, fall back to the default one
                val realm = RealmConfigStore.fetchConfiguration(WarningDefense::class.java)?.realm()
                        ?: Realm.getDefaultInstance()
                // copyToRealm writes a managed copy of every item in the list.
                realm.transaction { it.copyToRealm(list) }
            }
        }
        // This runs after seeding, so the splash screen can only move on once the seed data has
        // been written.
        view.initPermission()
    }
}
