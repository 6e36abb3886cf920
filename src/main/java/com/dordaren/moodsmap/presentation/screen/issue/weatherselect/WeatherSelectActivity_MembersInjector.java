/*
 * Sets navigator, inflater and weatherSelectPresenter on a WeatherSelectActivity from three
 * providers kept since construction. injectMembers fills all three on each call.
 * injectWeatherSelectPresenter is a static path that sets only the presenter, using a provider
 * given by the caller rather than the stored one.
 */
package com.dordaren.moodsmap.presentation.screen.issue.weatherselect;

import android.view.LayoutInflater;

import com.dordaren.moodsmap.presentation.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WeatherSelectActivity_MembersInjector
    implements MembersInjector<WeatherSelectActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<LayoutInflater> inflaterProvider;

  private final Provider<WeatherSelectPresenter> weatherSelectPresenterProvider;

  public WeatherSelectActivity_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<LayoutInflater> inflaterProvider,
      Provider<WeatherSelectPresenter> weatherSelectPresenterProvider) {
    this.navigatorProvider = navigatorProvider;
    this.inflaterProvider = inflaterProvider;
    this.weatherSelectPresenterProvider = weatherSelectPresenterProvider;
  }

  public static MembersInjector<WeatherSelectActivity> create(
      Provider<Navigator> navigatorProvider,
      Provider<LayoutInflater> inflaterProvider,
      Provider<WeatherSelectPresenter> weatherSelectPresenterProvider) {
    return new WeatherSelectActivity_MembersInjector(
        navigatorProvider, inflaterProvider, weatherSelectPresenterProvider);
  }

  @Override
  public void injectMembers(WeatherSelectActivity instance) {
    // Null is rejected before any provider runs, so nothing is requested for a missing activity.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Providers run in field order. If one throws, earlier fields stay assigned and later ones
    // keep their old values.
    instance.navigator = navigatorProvider.get();
    instance.inflater = inflaterProvider.get();
    instance.weatherSelectPresenter = weatherSelectPresenterProvider.get();
  }

  /**
   * Without a null check, a null instance still has the provider's get() called before the
   * assignment throws NullPointerException.
   */
  public static void injectWeatherSelectPresenter(
      WeatherSelectActivity instance,
      Provider<WeatherSelectPresenter> weatherSelectPresenterProvider) {
    instance.weatherSelectPresenter = weatherSelectPresenterProvider.get();
  }
}
