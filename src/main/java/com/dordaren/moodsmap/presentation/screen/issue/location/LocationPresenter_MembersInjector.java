/*
 * Sets a LocationPresenter's fetcher by passing its Fetcher provider to
 * ApiPresenter_MembersInjector.injectFetcher, the same call the other presenter injectors here
 * make. The presenter factory calls this right after construction.
 */
package com.dordaren.moodsmap.presentation.screen.issue.location;

import com.dordaren.moodsmap.domain.fetcher.Fetcher;
import com.dordaren.moodsmap.presentation.base_mvp.api.ApiPresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocationPresenter_MembersInjector implements MembersInjector<LocationPresenter> {
  private final Provider<Fetcher> fetcherProvider;

  public LocationPresenter_MembersInjector(Provider<Fetcher> fetcherProvider) {
    this.fetcherProvider = fetcherProvider;
  }

  public static MembersInjector<LocationPresenter> create(Provider<Fetcher> fetcherProvider) {
    return new LocationPresenter_MembersInjector(fetcherProvider);
  }

  @Override
  public void injectMembers(LocationPresenter instance) {
    // Null is rejected here, before the provider is passed on, so injectFetcher never receives a
    // null target from this path.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ApiPresenter_MembersInjector.injectFetcher(instance, fetcherProvider);
  }
}
