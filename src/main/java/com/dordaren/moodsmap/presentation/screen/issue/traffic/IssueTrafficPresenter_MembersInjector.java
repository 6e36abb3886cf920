/*
 * Sets an IssueTrafficPresenter's fetcher by handing the stored Fetcher provider to
 * ApiPresenter_MembersInjector.injectFetcher. The traffic presenter factory calls this right after
 * building the presenter with its DataInteractor.
 */
package com.dordaren.moodsmap.presentation.screen.issue.traffic;

import com.dordaren.moodsmap.domain.fetcher.Fetcher;
import com.dordaren.moodsmap.presentation.base_mvp.api.ApiPresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IssueTrafficPresenter_MembersInjector
    implements MembersInjector<IssueTrafficPresenter> {
  private final Provider<Fetcher> fetcherProvider;

  public IssueTrafficPresenter_MembersInjector(Provider<Fetcher> fetcherProvider) {
    this.fetcherProvider = fetcherProvider;
  }

  public static MembersInjector<IssueTrafficPresenter> create(Provider<Fetcher> fetcherProvider) {
    return new IssueTrafficPresenter_MembersInjector(fetcherProvider);
  }

  @Override
  public void injectMembers(IssueTrafficPresenter instance) {
    // The null target is refused before delegating, so injectFetcher never receives null from this
    // injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ApiPresenter_MembersInjector.injectFetcher(instance, fetcherProvider);
  }
}
