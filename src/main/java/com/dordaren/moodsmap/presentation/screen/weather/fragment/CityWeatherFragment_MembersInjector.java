/*
 * Fills a CityWeatherFragment's navigator and cityWeatherPresenter fields from two Dagger
 * providers, calling get() once per field on each injection. Callers build the injector through
 * create() with both providers, then call injectMembers on each fragment; the providers decide
 * whether the instances are shared or new.
 */
package com.dordaren.moodsmap.presentation.screen.weather.fragment;

import com.dordaren.moodsmap.presentation.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CityWeatherFragment_MembersInjector implements MembersInjector<CityWeatherFragment> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<CityWeatherPresenter> cityWeatherPresenterProvider;

  public CityWeatherFragment_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<CityWeatherPresenter> cityWeatherPresenterProvider) {
    this.navigatorProvider = navigatorProvider;
    this.cityWeatherPresenterProvider = cityWeatherPresenterProvider;
  }

  public static MembersInjector<CityWeatherFragment> create(
      Provider<Navigator> navigatorProvider,
      Provider<CityWeatherPresenter> cityWeatherPresenterProvider) {
    return new CityWeatherFragment_MembersInjector(navigatorProvider, cityWeatherPresenterProvider);
  }

  @Override
  public void injectMembers(CityWeatherFragment instance) {
    // A null fragment is rejected before either provider is asked, so no navigator or presenter is
    // obtained for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are assigned directly from another class in the same package, so they cannot be
    // private in the fragment.
    instance.navigator = navigatorProvider.get();
    instance.cityWeatherPresenter = cityWeatherPresenterProvider.get();
  }
}
