/*
 * Exposes ActivityModule.providesFragmentManager to the graph as a Factory. On every get, the
 * activity is pulled from activityProvider and passed to the module. A null result is rejected
 * with a NullPointerException carrying the message below. This class keeps no result between
 * calls.
 */
package com.dordaren.moodsmap.di.module;

import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvidesFragmentManagerFactory implements Factory<FragmentManager> {
  private final ActivityModule module;

  private final Provider<AppCompatActivity> activityProvider;

  public ActivityModule_ProvidesFragmentManagerFactory(ActivityModule module, Provider<AppCompatActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public FragmentManager get() {
    // activityProvider is asked first, so if it throws, the module method is never reached.
    return Preconditions.checkNotNull(
        module.providesFragmentManager(activityProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FragmentManager> create(ActivityModule module, Provider<AppCompatActivity> activityProvider) {
    return new ActivityModule_ProvidesFragmentManagerFactory(module, activityProvider);
  }
}
