/*
 * Sets the navigator, inflater and presenter fields on a CircleScanActivity that already exists,
 * drawing each value from its own provider. create() wraps the three providers once, and each
 * injectMembers call then pulls current values, so the fields stay null until injection is applied
 * and must be reachable from this package.
 */
package com.dordaren.moodsmap.presentation.screen.circle.scan;

import android.view.LayoutInflater;

import com.dordaren.moodsmap.presentation.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CircleScanActivity_MembersInjector implements MembersInjector<CircleScanActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<LayoutInflater> inflaterProvider;

  private final Provider<CircleScanPresenter> circleScanPresenterProvider;

  public CircleScanActivity_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<LayoutInflater> inflaterProvider,
      Provider<CircleScanPresenter> circleScanPresenterProvider) {
    this.navigatorProvider = navigatorProvider;
    this.inflaterProvider = inflaterProvider;
    this.circleScanPresenterProvider = circleScanPresenterProvider;
  }

  public static MembersInjector<CircleScanActivity> create(
      Provider<Navigator> navigatorProvider,
      Provider<LayoutInflater> inflaterProvider,
      Provider<CircleScanPresenter> circleScanPresenterProvider) {
    return new CircleScanActivity_MembersInjector(
        navigatorProvider, inflaterProvider, circleScanPresenterProvider);
  }

  @Override
  public void injectMembers(CircleScanActivity instance) {
    // A null activity raises NullPointerException immediately, before any of the three providers
    // is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.navigator = navigatorProvider.get();
    instance.inflater = inflaterProvider.get();
    // The presenter is assigned last, so a provider that throws here leaves the navigator and
    // inflater already set.
    instance.circleScanPresenter = circleScanPresenterProvider.get();
  }
}
