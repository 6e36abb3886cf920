/*
 * Exposes ActivityModule.providesLayoutInflater to the graph as a Factory. On each get, the
 * activity comes from activityProvider and is handed to the module. A null inflater becomes a
 * NullPointerException with the given message. Nothing is cached here.
 */
package com.dordaren.moodsmap.di.module;

import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvidesLayoutInflaterFactory implements Factory<LayoutInflater> {
  private final ActivityModule module;

  private final Provider<AppCompatActivity> activityProvider;

  public ActivityModule_ProvidesLayoutInflaterFactory(ActivityModule module, Provider<AppCompatActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public LayoutInflater get() {
    // The provider is consulted on every call, so each get builds the inflater from whatever
    // activity the graph currently supplies.
    return Preconditions.checkNotNull(
        module.providesLayoutInflater(activityProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LayoutInflater> create(ActivityModule module, Provider<AppCompatActivity> activityProvider) {
    return new ActivityModule_ProvidesLayoutInflaterFactory(module, activityProvider);
  }
}
