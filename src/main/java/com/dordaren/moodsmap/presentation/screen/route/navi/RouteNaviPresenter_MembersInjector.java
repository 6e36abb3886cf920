/*
 * Field injector for RouteNaviPresenter that sets only the Fetcher. It hands the work to
 * ApiPresenter_MembersInjector.injectFetcher, so that rule is kept in one place.
 * RouteNaviPresenter_Factory runs it right after constructing the presenter.
 */
package com.dordaren.moodsmap.presentation.screen.route.navi;

import com.dordaren.moodsmap.domain.fetcher.Fetcher;
import com.dordaren.moodsmap.presentation.base_mvp.api.ApiPresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RouteNaviPresenter_MembersInjector implements MembersInjector<RouteNaviPresenter> {
  private final Provider<Fetcher> fetcherProvider;

  public RouteNaviPresenter_MembersInjector(Provider<Fetcher> fetcherProvider) {
    this.fetcherProvider = fetcherProvider;
  }

  public static MembersInjector<RouteNaviPresenter> create(Provider<Fetcher> fetcherProvider) {
    return new RouteNaviPresenter_MembersInjector(fetcherProvider);
  }

  @Override
  public void injectMembers(RouteNaviPresenter instance) {
    // Throws on a null presenter before anything is delegated.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider itself is passed on, not a value already taken from it.
    ApiPresenter_MembersInjector.injectFetcher(instance, fetcherProvider);
  }
}
