/*
 * Fills the fetcher field that a WebPresenter gets as an ApiPresenter, using the fetcher provider
 * held here.
 */
package com.dordaren.moodsmap.presentation.screen.web;

import com.dordaren.moodsmap.domain.fetcher.Fetcher;
import com.dordaren.moodsmap.presentation.base_mvp.api.ApiPresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebPresenter_MembersInjector implements MembersInjector<WebPresenter> {
  private final Provider<Fetcher> fetcherProvider;

  public WebPresenter_MembersInjector(Provider<Fetcher> fetcherProvider) {
    this.fetcherProvider = fetcherProvider;
  }

  public static MembersInjector<WebPresenter> create(Provider<Fetcher> fetcherProvider) {
    return new WebPresenter_MembersInjector(fetcherProvider);
  }

  @Override
  public void injectMembers(WebPresenter instance) {
    // Rejects a null presenter before the fetcher provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Hands over the provider itself, not a fetched value; the ApiPresenter injector decides when
    // to call it.
    ApiPresenter_MembersInjector.injectFetcher(instance, fetcherProvider);
  }
}
