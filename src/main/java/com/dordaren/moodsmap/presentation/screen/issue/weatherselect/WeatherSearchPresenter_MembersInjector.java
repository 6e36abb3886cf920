/*
 * Completes a WeatherSearchPresenter by passing the stored Fetcher provider, rather than a fetched
 * value, to ApiPresenter_MembersInjector.injectFetcher. That provider is the only dependency held.
 */
package com.dordaren.moodsmap.presentation.screen.issue.weatherselect;

import com.dordaren.moodsmap.domain.fetcher.Fetcher;
import com.dordaren.moodsmap.presentation.base_mvp.api.ApiPresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WeatherSearchPresenter_MembersInjector
    implements MembersInjector<WeatherSearchPresenter> {
  private final Provider<Fetcher> fetcherProvider;

  public WeatherSearchPresenter_MembersInjector(Provider<Fetcher> fetcherProvider) {
    this.fetcherProvider = fetcherProvider;
  }

  public static MembersInjector<WeatherSearchPresenter> create(Provider<Fetcher> fetcherProvider) {
    return new WeatherSearchPresenter_MembersInjector(fetcherProvider);
  }

  @Override
  public void injectMembers(WeatherSearchPresenter instance) {
    if (instance == null) {
      // A null presenter fails here, before the provider is handed to injectFetcher.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ApiPresenter_MembersInjector.injectFetcher(instance, fetcherProvider);
  }
}
