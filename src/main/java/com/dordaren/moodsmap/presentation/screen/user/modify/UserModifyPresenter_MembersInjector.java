/*
 * Sets the fetcher of a UserModifyPresenter through the static injectFetcher of
 * ApiPresenter_MembersInjector. The Fetcher provider is stored at construction and forwarded
 * without being resolved here.
 */
package com.dordaren.moodsmap.presentation.screen.user.modify;

import com.dordaren.moodsmap.domain.fetcher.Fetcher;
import com.dordaren.moodsmap.presentation.base_mvp.api.ApiPresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserModifyPresenter_MembersInjector implements MembersInjector<UserModifyPresenter> {
  private final Provider<Fetcher> fetcherProvider;

  public UserModifyPresenter_MembersInjector(Provider<Fetcher> fetcherProvider) {
    this.fetcherProvider = fetcherProvider;
  }

  public static MembersInjector<UserModifyPresenter> create(Provider<Fetcher> fetcherProvider) {
    return new UserModifyPresenter_MembersInjector(fetcherProvider);
  }

  @Override
  public void injectMembers(UserModifyPresenter instance) {
    if (instance == null) {
      // A null presenter is rejected with a NullPointerException before delegation.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is forwarded as is, so the call to get happens inside injectFetcher.
    ApiPresenter_MembersInjector.injectFetcher(instance, fetcherProvider);
  }
}
