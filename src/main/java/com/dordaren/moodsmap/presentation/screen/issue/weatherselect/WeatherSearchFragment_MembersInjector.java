/*
 * Sets navigator and weatherSearchPresenter on a WeatherSearchFragment from two providers kept
 * since construction. injectMembers fills both on each call. injectWeatherSearchPresenter is a
 * static path that sets only the presenter, from a provider passed in, and leaves navigator
 * untouched.
 */
package com.dordaren.moodsmap.presentation.screen.issue.weatherselect;

import com.dordaren.moodsmap.presentation.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WeatherSearchFragment_MembersInjector
    implements MembersInjector<WeatherSearchFragment> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<WeatherSearchPresenter> weatherSearchPresenterProvider;

  public WeatherSearchFragment_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<WeatherSearchPresenter> weatherSearchPresenterProvider) {
    this.navigatorProvider = navigatorProvider;
    this.weatherSearchPresenterProvider = weatherSearchPresenterProvider;
  }

  public static MembersInjector<WeatherSearchFragment> create(
      Provider<Navigator> navigatorProvider,
      Provider<WeatherSearchPresenter> weatherSearchPresenterProvider) {
    return new WeatherSearchFragment_MembersInjector(
        navigatorProvider, weatherSearchPresenterProvider);
  }

  @Override
  public void injectMembers(WeatherSearchFragment instance) {
    // The check comes before any get(), so a null fragment never triggers a provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.navigator = navigatorProvider.get();
    instance.weatherSearchPresenter = weatherSearchPresenterProvider.get();
  }

  /**
   * There is no null check here. The provider's get() runs first, and only then does the store
   * into a null instance throw NullPointerException.
   */
  public static void injectWeatherSearchPresenter(
      WeatherSearchFragment instance,
      Provider<WeatherSearchPresenter> weatherSearchPresenterProvider) {
    instance.weatherSearchPresenter = weatherSearchPresenterProvider.get();
  }
}
