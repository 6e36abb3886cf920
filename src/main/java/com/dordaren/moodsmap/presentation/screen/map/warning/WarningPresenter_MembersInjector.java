/*
 * Completes a WarningPresenter after construction by giving it a Fetcher. injectMembers performs
 * no assignment itself: it passes the stored provider to
 * ApiPresenter_MembersInjector.injectFetcher, so the way the Fetcher is fetched and stored is
 * decided by that helper.
 */
package com.dordaren.moodsmap.presentation.screen.map.warning;

import com.dordaren.moodsmap.domain.fetcher.Fetcher;
import com.dordaren.moodsmap.presentation.base_mvp.api.ApiPresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WarningPresenter_MembersInjector implements MembersInjector<WarningPresenter> {
  private final Provider<Fetcher> fetcherProvider;

  public WarningPresenter_MembersInjector(Provider<Fetcher> fetcherProvider) {
    this.fetcherProvider = fetcherProvider;
  }

  public static MembersInjector<WarningPresenter> create(Provider<Fetcher> fetcherProvider) {
    return new WarningPresenter_MembersInjector(fetcherProvider);
  }

  @Override
  public void injectMembers(WarningPresenter instance) {
    if (instance == null) {
      // Null input stops here, before the helper or the provider is reached.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ApiPresenter_MembersInjector.injectFetcher(instance, fetcherProvider);
  }
}
