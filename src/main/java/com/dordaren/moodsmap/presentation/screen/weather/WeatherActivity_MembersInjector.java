/*
 * Fills the three injected fields of a WeatherActivity from providers handed in at construction. A
 * caller builds the injector through create or the constructor, then calls injectMembers for each
 * activity instance. Every call asks each provider for a value, so whether instances are shared
 * between activities depends on how those providers are scoped, not on this class.
 */
package com.dordaren.moodsmap.presentation.screen.weather;

import android.view.LayoutInflater;

import com.dordaren.moodsmap.presentation.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WeatherActivity_MembersInjector implements MembersInjector<WeatherActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<LayoutInflater> inflaterProvider;

  private final Provider<WeatherPresenter> weatherPresenterProvider;

  public WeatherActivity_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<LayoutInflater> inflaterProvider,
      Provider<WeatherPresenter> weatherPresenterProvider) {
    this.navigatorProvider = navigatorProvider;
    this.inflaterProvider = inflaterProvider;
    this.weatherPresenterProvider = weatherPresenterProvider;
  }

  public static MembersInjector<WeatherActivity> create(
      Provider<Navigator> navigatorProvider,
      Provider<LayoutInflater> inflaterProvider,
      Provider<WeatherPresenter> weatherPresenterProvider) {
    return new WeatherActivity_MembersInjector(
        navigatorProvider, inflaterProvider, weatherPresenterProvider);
  }

  @Override
  public void injectMembers(WeatherActivity instance) {
    // A null instance fails fast with NullPointerException before any provider is queried, so no
    // dependency is created for nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.navigator = navigatorProvider.get();
    instance.inflater = inflaterProvider.get();
    instance.weatherPresenter = weatherPresenterProvider.get();
  }
}
