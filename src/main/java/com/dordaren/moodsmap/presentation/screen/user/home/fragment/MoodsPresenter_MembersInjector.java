/*
 * Sets the fetcher of a MoodsPresenter by forwarding the stored Fetcher provider to the static
 * injectFetcher of ApiPresenter_MembersInjector. The fetcher is not resolved in this class.
 */
package com.dordaren.moodsmap.presentation.screen.user.home.fragment;

import com.dordaren.moodsmap.domain.fetcher.Fetcher;
import com.dordaren.moodsmap.presentation.base_mvp.api.ApiPresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MoodsPresenter_MembersInjector implements MembersInjector<MoodsPresenter> {
  private final Provider<Fetcher> fetcherProvider;

  public MoodsPresenter_MembersInjector(Provider<Fetcher> fetcherProvider) {
    this.fetcherProvider = fetcherProvider;
  }

  public static MembersInjector<MoodsPresenter> create(Provider<Fetcher> fetcherProvider) {
    return new MoodsPresenter_MembersInjector(fetcherProvider);
  }

  @Override
  public void injectMembers(MoodsPresenter instance) {
    // A null presenter throws a NullPointerException before anything is delegated.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Passing the provider itself leaves the call to get to injectFetcher.
    ApiPresenter_MembersInjector.injectFetcher(instance, fetcherProvider);
  }
}
