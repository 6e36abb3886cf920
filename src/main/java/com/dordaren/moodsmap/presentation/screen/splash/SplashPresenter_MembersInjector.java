/*
 * Supplies a SplashPresenter's fetcher by passing the instance and the stored Fetcher provider to
 * ApiPresenter_MembersInjector.injectFetcher, so this class does no field assignment of its own.
 */
package com.dordaren.moodsmap.presentation.screen.splash;

import com.dordaren.moodsmap.domain.fetcher.Fetcher;
import com.dordaren.moodsmap.presentation.base_mvp.api.ApiPresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashPresenter_MembersInjector implements MembersInjector<SplashPresenter> {
  private final Provider<Fetcher> fetcherProvider;

  public SplashPresenter_MembersInjector(Provider<Fetcher> fetcherProvider) {
    this.fetcherProvider = fetcherProvider;
  }

  public static MembersInjector<SplashPresenter> create(Provider<Fetcher> fetcherProvider) {
    return new SplashPresenter_MembersInjector(fetcherProvider);
  }

  @Override
  public void injectMembers(SplashPresenter instance) {
    // Null targets stop here with an exception and are never handed on to injectFetcher.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ApiPresenter_MembersInjector.injectFetcher(instance, fetcherProvider);
  }
}
