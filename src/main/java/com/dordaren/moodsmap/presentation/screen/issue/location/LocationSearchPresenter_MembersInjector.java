/*
 * Sets a LocationSearchPresenter's fetcher by delegating to
 * ApiPresenter_MembersInjector.injectFetcher with the stored Fetcher provider. This gives the
 * presenter its only injected dependency, because its factory passes nothing to the constructor.
 */
package com.dordaren.moodsmap.presentation.screen.issue.location;

import com.dordaren.moodsmap.domain.fetcher.Fetcher;
import com.dordaren.moodsmap.presentation.base_mvp.api.ApiPresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocationSearchPresenter_MembersInjector
    implements MembersInjector<LocationSearchPresenter> {
  private final Provider<Fetcher> fetcherProvider;

  public LocationSearchPresenter_MembersInjector(Provider<Fetcher> fetcherProvider) {
    this.fetcherProvider = fetcherProvider;
  }

  public static MembersInjector<LocationSearchPresenter> create(Provider<Fetcher> fetcherProvider) {
    return new LocationSearchPresenter_MembersInjector(fetcherProvider);
  }

  @Override
  public void injectMembers(LocationSearchPresenter instance) {
    // The null check comes first, so the delegate is never called for a missing presenter.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ApiPresenter_MembersInjector.injectFetcher(instance, fetcherProvider);
  }
}
