/*
 * Injects the Fetcher of a CircleScanPresenter by passing this injector's provider to the shared
 * ApiPresenter injection helper, and refuses null targets. CircleScanPresenter_Factory applies it
 * to every presenter it constructs.
 */
package com.dordaren.moodsmap.presentation.screen.circle.scan;

import com.dordaren.moodsmap.domain.fetcher.Fetcher;
import com.dordaren.moodsmap.presentation.base_mvp.api.ApiPresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CircleScanPresenter_MembersInjector implements MembersInjector<CircleScanPresenter> {
  private final Provider<Fetcher> fetcherProvider;

  public CircleScanPresenter_MembersInjector(Provider<Fetcher> fetcherProvider) {
    this.fetcherProvider = fetcherProvider;
  }

  public static MembersInjector<CircleScanPresenter> create(
      Provider<Fetcher> fetcherProvider) {
    return new CircleScanPresenter_MembersInjector(fetcherProvider);
  }

  @Override
  public void injectMembers(CircleScanPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Handing over the provider rather than a value leaves the moment of get() to the helper.
    ApiPresenter_MembersInjector.injectFetcher(instance, fetcherProvider);
  }
}
