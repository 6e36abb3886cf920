/*
 * Fills an IssueWeatherPresenter by forwarding the stored Fetcher provider, not a value taken from
 * it, to ApiPresenter_MembersInjector.injectFetcher. That single provider is the only state this
 * injector holds.
 */
package com.dordaren.moodsmap.presentation.screen.issue.weather;

import com.dordaren.moodsmap.domain.fetcher.Fetcher;
import com.dordaren.moodsmap.presentation.base_mvp.api.ApiPresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IssueWeatherPresenter_MembersInjector
    implements MembersInjector<IssueWeatherPresenter> {
  private final Provider<Fetcher> fetcherProvider;

  public IssueWeatherPresenter_MembersInjector(Provider<Fetcher> fetcherProvider) {
    this.fetcherProvider = fetcherProvider;
  }

  public static MembersInjector<IssueWeatherPresenter> create(Provider<Fetcher> fetcherProvider) {
    return new IssueWeatherPresenter_MembersInjector(fetcherProvider);
  }

  @Override
  public void injectMembers(IssueWeatherPresenter instance) {
    if (instance == null) {
      // Rejecting null here means the provider is never passed on for a missing presenter.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ApiPresenter_MembersInjector.injectFetcher(instance, fetcherProvider);
  }
}
