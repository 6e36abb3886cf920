/*
 * Sets an AboutPresenter's fetcher by handing the instance and the Fetcher provider to
 * ApiPresenter_MembersInjector.injectFetcher, which receives the provider itself rather than a
 * fetched value.
 */
package com.dordaren.moodsmap.presentation.screen.user.about;

import com.dordaren.moodsmap.domain.fetcher.Fetcher;
import com.dordaren.moodsmap.presentation.base_mvp.api.ApiPresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AboutPresenter_MembersInjector implements MembersInjector<AboutPresenter> {
  private final Provider<Fetcher> fetcherProvider;

  public AboutPresenter_MembersInjector(Provider<Fetcher> fetcherProvider) {
    this.fetcherProvider = fetcherProvider;
  }

  public static MembersInjector<AboutPresenter> create(Provider<Fetcher> fetcherProvider) {
    return new AboutPresenter_MembersInjector(fetcherProvider);
  }

  @Override
  public void injectMembers(AboutPresenter instance) {
    // A null AboutPresenter is stopped here with an exception and never reaches injectFetcher.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ApiPresenter_MembersInjector.injectFetcher(instance, fetcherProvider);
  }
}
