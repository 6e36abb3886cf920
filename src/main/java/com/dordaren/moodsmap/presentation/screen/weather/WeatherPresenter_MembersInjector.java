/*
 * Fills the fetcher of a WeatherPresenter after WeatherPresenter_Factory has constructed it,
 * delegating the assignment to ApiPresenter_MembersInjector.injectFetcher instead of setting a
 * field here.
 */
package com.dordaren.moodsmap.presentation.screen.weather;

import com.dordaren.moodsmap.domain.fetcher.Fetcher;
import com.dordaren.moodsmap.presentation.base_mvp.api.ApiPresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WeatherPresenter_MembersInjector implements MembersInjector<WeatherPresenter> {
  private final Provider<Fetcher> fetcherProvider;

  public WeatherPresenter_MembersInjector(Provider<Fetcher> fetcherProvider) {
    this.fetcherProvider = fetcherProvider;
  }

  public static MembersInjector<WeatherPresenter> create(Provider<Fetcher> fetcherProvider) {
    return new WeatherPresenter_MembersInjector(fetcherProvider);
  }

  @Override
  public void injectMembers(WeatherPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider itself, not a fetched value, is passed on, so the helper decides when get is
    // called.
    ApiPresenter_MembersInjector.injectFetcher(instance, fetcherProvider);
  }
}
