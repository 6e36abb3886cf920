/*
 * Gives the graph the Application passed at construction as a singleton binding.
 */
package com.dordaren.moodsmap.di.module

import android.app.Application
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class ApplicationModule(private val application: Application) {
    @Provides
    @Singleton
    fun provideApplication(): Application {
        return application;
    }
}
