/*
 * Completes a LoginPresenter after construction by giving it a Fetcher from the stored provider.
 * The assignment itself is delegated to ApiPresenter_MembersInjector.injectFetcher, which receives
 * the provider rather than an already obtained value.
 */
package com.dordaren.moodsmap.presentation.screen.login;

import com.dordaren.moodsmap.domain.fetcher.Fetcher;
import com.dordaren.moodsmap.presentation.base_mvp.api.ApiPresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginPresenter_MembersInjector implements MembersInjector<LoginPresenter> {
  private final Provider<Fetcher> fetcherProvider;

  public LoginPresenter_MembersInjector(Provider<Fetcher> fetcherProvider) {
    this.fetcherProvider = fetcherProvider;
  }

  public static MembersInjector<LoginPresenter> create(Provider<Fetcher> fetcherProvider) {
    return new LoginPresenter_MembersInjector(fetcherProvider);
  }

  @Override
  public void injectMembers(LoginPresenter instance) {
    // Null fails here, before the provider is passed on.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ApiPresenter_MembersInjector.injectFetcher(instance, fetcherProvider);
  }
}
