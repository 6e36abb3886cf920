/*
 * Field injector for RouteMapPresenter that sets only the Fetcher. It hands the work to
 * ApiPresenter_MembersInjector.injectFetcher, so that rule is kept in one place.
 * RouteMapPresenter_Factory runs it right after constructing the presenter.
 */
package com.dordaren.moodsmap.presentation.screen.route.map;

import com.dordaren.moodsmap.domain.fetcher.Fetcher;
import com.dordaren.moodsmap.presentation.base_mvp.api.ApiPresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RouteMapPresenter_MembersInjector implements MembersInjector<RouteMapPresenter> {
  private final Provider<Fetcher> fetcherProvider;

  public RouteMapPresenter_MembersInjector(Provider<Fetcher> fetcherProvider) {
    this.fetcherProvider = fetcherProvider;
  }

  public static MembersInjector<RouteMapPresenter> create(Provider<Fetcher> fetcherProvider) {
    return new RouteMapPresenter_MembersInjector(fetcherProvider);
  }

  @Override
  public void injectMembers(RouteMapPresenter instance) {
    // Throws on a null presenter before anything is delegated.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider itself is passed on, not a value already taken from it.
    ApiPresenter_MembersInjector.injectFetcher(instance, fetcherProvider);
  }
}
