/*
 * Supplies three bindings scoped to one activity graph. The FragmentManager and LayoutInflater
 * methods take the activity as a parameter, so they are built from the providesActivity binding.
 * Because of @PerActivity, each graph hands out one instance of each binding.
 */
package com.dordaren.moodsmap.di.module

import android.support.v4.app.FragmentManager
import android.support.v7.app.AppCompatActivity
import android.view.LayoutInflater
import com.dordaren.moodsmap.di.scope.PerActivity
import dagger.Module
import dagger.Provides

/**
 * Hands the hosting activity, its support FragmentManager and its LayoutInflater to the activity graph.
 */
@Module
class ActivityModule(private val activity: AppCompatActivity) {

    @Provides
    @PerActivity
    fun providesActivity(): AppCompatActivity = activity

    @Provides
    @PerActivity
    fun providesFragmentManager(activity: AppCompatActivity): FragmentManager = activity.supportFragmentManager

    @Provides
    @PerActivity
    fun providesLayoutInflater(activity: AppCompatActivity): LayoutInflater = LayoutInflater.from(activity)
}
