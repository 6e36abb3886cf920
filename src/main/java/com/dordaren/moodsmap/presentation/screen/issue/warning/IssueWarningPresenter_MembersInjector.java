/*
 * Injects an IssueWarningPresenter's members through ApiPresenter_MembersInjector.injectFetcher,
 * passing the stored Fetcher provider itself rather than a fetched value, so that call decides
 * when get() runs. The Fetcher provider is its only dependency.
 */
package com.dordaren.moodsmap.presentation.screen.issue.warning;

import com.dordaren.moodsmap.domain.fetcher.Fetcher;
import com.dordaren.moodsmap.presentation.base_mvp.api.ApiPresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IssueWarningPresenter_MembersInjector
    implements MembersInjector<IssueWarningPresenter> {
  private final Provider<Fetcher> fetcherProvider;

  public IssueWarningPresenter_MembersInjector(Provider<Fetcher> fetcherProvider) {
    this.fetcherProvider = fetcherProvider;
  }

  public static MembersInjector<IssueWarningPresenter> create(Provider<Fetcher> fetcherProvider) {
    return new IssueWarningPresenter_MembersInjector(fetcherProvider);
  }

  @Override
  public void injectMembers(IssueWarningPresenter instance) {
    if (instance == null) {
      // A null presenter throws here, before the provider is handed on to injectFetcher.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ApiPresenter_MembersInjector.injectFetcher(instance, fetcherProvider);
  }
}
