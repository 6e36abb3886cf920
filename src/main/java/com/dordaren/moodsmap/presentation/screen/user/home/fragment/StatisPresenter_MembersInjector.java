/*
 * Sets the fetcher of a StatisPresenter by handing the stored Fetcher provider to the static
 * injectFetcher of ApiPresenter_MembersInjector. Resolving the provider is left to that method.
 */
package com.dordaren.moodsmap.presentation.screen.user.home.fragment;

import com.dordaren.moodsmap.domain.fetcher.Fetcher;
import com.dordaren.moodsmap.presentation.base_mvp.api.ApiPresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StatisPresenter_MembersInjector implements MembersInjector<StatisPresenter> {
  private final Provider<Fetcher> fetcherProvider;

  public StatisPresenter_MembersInjector(Provider<Fetcher> fetcherProvider) {
    this.fetcherProvider = fetcherProvider;
  }

  public static MembersInjector<StatisPresenter> create(Provider<Fetcher> fetcherProvider) {
    return new StatisPresenter_MembersInjector(fetcherProvider);
  }

  @Override
  public void injectMembers(StatisPresenter instance) {
    // A null presenter causes a NullPointerException before the delegate is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider, not a resolved Fetcher, is passed, so injectFetcher calls get itself.
    ApiPresenter_MembersInjector.injectFetcher(instance, fetcherProvider);
  }
}
