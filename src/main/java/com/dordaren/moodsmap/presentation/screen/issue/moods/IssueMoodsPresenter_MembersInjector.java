/*
 * Injects the fetcher into an IssueMoodsPresenter by passing its Fetcher provider to
 * ApiPresenter_MembersInjector.injectFetcher. Its factory runs this immediately after calling the
 * presenter's constructor.
 */
package com.dordaren.moodsmap.presentation.screen.issue.moods;

import com.dordaren.moodsmap.domain.fetcher.Fetcher;
import com.dordaren.moodsmap.presentation.base_mvp.api.ApiPresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IssueMoodsPresenter_MembersInjector
    implements MembersInjector<IssueMoodsPresenter> {
  private final Provider<Fetcher> fetcherProvider;

  public IssueMoodsPresenter_MembersInjector(Provider<Fetcher> fetcherProvider) {
    this.fetcherProvider = fetcherProvider;
  }

  public static MembersInjector<IssueMoodsPresenter> create(Provider<Fetcher> fetcherProvider) {
    return new IssueMoodsPresenter_MembersInjector(fetcherProvider);
  }

  @Override
  public void injectMembers(IssueMoodsPresenter instance) {
    // Null is rejected here first, so injectFetcher is never handed a missing presenter from this
    // path.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ApiPresenter_MembersInjector.injectFetcher(instance, fetcherProvider);
  }
}
