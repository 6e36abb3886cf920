/*
 * Fills a LocationActivity's injectable fields from three providers supplied at construction.
 * injectMembers asks for a Navigator, then a LayoutInflater, then a LocationPresenter, and writes
 * each one straight into the activity's fields, so the activity must already exist. The static
 * injectLocationPresenter sets only the presenter field. Every get() call goes back to its
 * provider, so whether instances are shared is decided by the providers passed in, not here.
 */
package com.dordaren.moodsmap.presentation.screen.issue.location;

import android.view.LayoutInflater;

import com.dordaren.moodsmap.presentation.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocationActivity_MembersInjector implements MembersInjector<LocationActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<LayoutInflater> inflaterProvider;

  private final Provider<LocationPresenter> locationPresenterProvider;

  public LocationActivity_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<LayoutInflater> inflaterProvider,
      Provider<LocationPresenter> locationPresenterProvider) {
    this.navigatorProvider = navigatorProvider;
    this.inflaterProvider = inflaterProvider;
    this.locationPresenterProvider = locationPresenterProvider;
  }

  public static MembersInjector<LocationActivity> create(
      Provider<Navigator> navigatorProvider,
      Provider<LayoutInflater> inflaterProvider,
      Provider<LocationPresenter> locationPresenterProvider) {
    return new LocationActivity_MembersInjector(
        navigatorProvider, inflaterProvider, locationPresenterProvider);
  }

  @Override
  public void injectMembers(LocationActivity instance) {
    // A null target is rejected before any provider is asked, so a failed call creates no
    // dependencies.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.navigator = navigatorProvider.get();
    instance.inflater = inflaterProvider.get();
    instance.locationPresenter = locationPresenterProvider.get();
  }

  /**
   * Replaces only the presenter field and skips the null check, so for a null instance the
   * provider still runs before the field write throws NullPointerException.
   */
  public static void injectLocationPresenter(
      LocationActivity instance, Provider<LocationPresenter> locationPresenterProvider) {
    instance.locationPresenter = locationPresenterProvider.get();
  }
}
