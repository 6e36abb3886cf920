/*
 * Sets a ContactsPresenter's injected Fetcher after construction by delegating to the fetcher
 * injection in ApiPresenter_MembersInjector, using the Fetcher provider given once at
 * construction.
 */
package com.dordaren.moodsmap.presentation.screen.user.contacts;

import com.dordaren.moodsmap.domain.fetcher.Fetcher;
import com.dordaren.moodsmap.presentation.base_mvp.api.ApiPresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContactsPresenter_MembersInjector implements MembersInjector<ContactsPresenter> {
  private final Provider<Fetcher> fetcherProvider;

  public ContactsPresenter_MembersInjector(Provider<Fetcher> fetcherProvider) {
    this.fetcherProvider = fetcherProvider;
  }

  public static MembersInjector<ContactsPresenter> create(Provider<Fetcher> fetcherProvider) {
    return new ContactsPresenter_MembersInjector(fetcherProvider);
  }

  @Override
  public void injectMembers(ContactsPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider itself is passed rather than a fetched value, so when get is called is left to
    // injectFetcher.
    ApiPresenter_MembersInjector.injectFetcher(instance, fetcherProvider);
  }
}
