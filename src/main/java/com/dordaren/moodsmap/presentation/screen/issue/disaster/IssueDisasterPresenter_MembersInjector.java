/*
 * Completes an IssueDisasterPresenter after construction by supplying its Fetcher through the
 * ApiPresenter injection helper, the same route the circle presenters' injectors use.
 * IssueDisasterPresenter_Factory runs it on each presenter it creates.
 */
package com.dordaren.moodsmap.presentation.screen.issue.disaster;

import com.dordaren.moodsmap.domain.fetcher.Fetcher;
import com.dordaren.moodsmap.presentation.base_mvp.api.ApiPresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IssueDisasterPresenter_MembersInjector implements MembersInjector<IssueDisasterPresenter> {
  private final Provider<Fetcher> fetcherProvider;

  public IssueDisasterPresenter_MembersInjector(Provider<Fetcher> fetcherProvider) {
    this.fetcherProvider = fetcherProvider;
  }

  public static MembersInjector<IssueDisasterPresenter> create(
      Provider<Fetcher> fetcherProvider) {
    return new IssueDisasterPresenter_MembersInjector(fetcherProvider);
  }

  @Override
  public void injectMembers(IssueDisasterPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is passed on as is, so the helper owns the get() call, and the null check above
    // keeps a null target from reaching it.
    ApiPresenter_MembersInjector.injectFetcher(instance, fetcherProvider);
  }
}
