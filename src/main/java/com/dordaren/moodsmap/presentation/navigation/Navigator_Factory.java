/*
 * Builds a Navigator on demand by pulling an AppCompatActivity and a FragmentManager from two
 * providers each time get() runs, so callers can hold the factory instead of a ready Navigator.
 */
package com.dordaren.moodsmap.presentation.navigation;

import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Navigator_Factory implements Factory<Navigator> {
  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<FragmentManager> fragmentManagerProvider;

  public Navigator_Factory(
      Provider<AppCompatActivity> activityProvider,
      Provider<FragmentManager> fragmentManagerProvider) {
    this.activityProvider = activityProvider;
    this.fragmentManagerProvider = fragmentManagerProvider;
  }

  @Override
  public Navigator get() {
    // Both providers are asked afresh on every call, activity first and then fragment manager;
    // whether repeated calls share instances depends only on how those providers are bound.
    return new Navigator(activityProvider.get(), fragmentManagerProvider.get());
  }

  public static Factory<Navigator> create(
      Provider<AppCompatActivity> activityProvider,
      Provider<FragmentManager> fragmentManagerProvider) {
    return new Navigator_Factory(activityProvider, fragmentManagerProvider);
  }
}
