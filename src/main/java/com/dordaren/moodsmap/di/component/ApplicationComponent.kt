/*
 * Root Dagger graph for the app's lifetime, combining ApplicationModule and ApiModule bindings and
 * creating per-activity subcomponents.
 */
package com.dordaren.moodsmap.di.component

import com.dordaren.moodsmap.di.module.ActivityModule
import com.dordaren.moodsmap.di.module.ApiModule
import com.dordaren.moodsmap.di.module.ApplicationModule
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(modules = arrayOf(ApplicationModule::class, ApiModule::class))
interface ApplicationComponent {

    /**
     * Each call returns a new ActivityComponent that shares this graph's singletons.
     */
    fun  plus(activityModule: ActivityModule): ActivityComponent
}
