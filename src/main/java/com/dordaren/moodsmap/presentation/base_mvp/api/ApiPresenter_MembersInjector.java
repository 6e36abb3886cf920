/*
 * Fills the fetcher field of an already constructed ApiPresenter from a Fetcher provider.
 * injectMembers is the instance path and rejects null targets; injectFetcher is a static path that
 * sets the same field without that check. The field is assigned directly, so it must be visible
 * from this package.
 */
package com.dordaren.moodsmap.presentation.base_mvp.api;

import com.dordaren.moodsmap.domain.fetcher.Fetcher;
import com.dordaren.moodsmap.presentation.base_mvp.base.BaseContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApiPresenter_MembersInjector<VIEW extends BaseContract.View>
    implements MembersInjector<ApiPresenter<VIEW>> {
  private final Provider<Fetcher> fetcherProvider;

  public ApiPresenter_MembersInjector(Provider<Fetcher> fetcherProvider) {
    this.fetcherProvider = fetcherProvider;
  }

  @Override
  public void injectMembers(ApiPresenter<VIEW> instance) {
    // A null target is rejected up front with an explicit message, before the provider is asked
    // for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.fetcher = fetcherProvider.get();
  }

  public static <VIEW extends BaseContract.View> MembersInjector<ApiPresenter<VIEW>> create(
      Provider<Fetcher> fetcherProvider) {
    return new ApiPresenter_MembersInjector<VIEW>(fetcherProvider);
  }

  public static <VIEW extends BaseContract.View> void injectFetcher(
      ApiPresenter<VIEW> instance, Provider<Fetcher> fetcherProvider) {
    instance.fetcher = fetcherProvider.get();
  }
}
