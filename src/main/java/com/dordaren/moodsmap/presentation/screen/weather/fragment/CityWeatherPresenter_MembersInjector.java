/*
 * Completes a CityWeatherPresenter after construction by delegating to
 * ApiPresenter_MembersInjector.injectFetcher with the Fetcher provider. Only the fetcher member is
 * handled here; the presenter's constructor argument comes from its factory instead.
 */
package com.dordaren.moodsmap.presentation.screen.weather.fragment;

import com.dordaren.moodsmap.domain.fetcher.Fetcher;
import com.dordaren.moodsmap.presentation.base_mvp.api.ApiPresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CityWeatherPresenter_MembersInjector implements MembersInjector<CityWeatherPresenter> {
  private final Provider<Fetcher> fetcherProvider;

  public CityWeatherPresenter_MembersInjector(Provider<Fetcher> fetcherProvider) {
    this.fetcherProvider = fetcherProvider;
  }

  public static MembersInjector<CityWeatherPresenter> create(Provider<Fetcher> fetcherProvider) {
    return new CityWeatherPresenter_MembersInjector(fetcherProvider);
  }

  @Override
  public void injectMembers(CityWeatherPresenter instance) {
    // A null presenter fails here with a clear message, before the call is delegated.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ApiPresenter_MembersInjector.injectFetcher(instance, fetcherProvider);
  }
}
