/*
 * Finishes a MapPresenter by supplying it a Fetcher. injectMembers hands the stored provider to
 * ApiPresenter_MembersInjector.injectFetcher, which performs the actual assignment, so this class
 * only holds the provider and guards the input.
 */
package com.dordaren.moodsmap.presentation.screen.map;

import com.dordaren.moodsmap.domain.fetcher.Fetcher;
import com.dordaren.moodsmap.presentation.base_mvp.api.ApiPresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MapPresenter_MembersInjector implements MembersInjector<MapPresenter> {
  private final Provider<Fetcher> fetcherProvider;

  public MapPresenter_MembersInjector(Provider<Fetcher> fetcherProvider) {
    this.fetcherProvider = fetcherProvider;
  }

  public static MembersInjector<MapPresenter> create(Provider<Fetcher> fetcherProvider) {
    return new MapPresenter_MembersInjector(fetcherProvider);
  }

  @Override
  public void injectMembers(MapPresenter instance) {
    // A null presenter stops here with an exception, and the provider is never handed on.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ApiPresenter_MembersInjector.injectFetcher(instance, fetcherProvider);
  }
}
