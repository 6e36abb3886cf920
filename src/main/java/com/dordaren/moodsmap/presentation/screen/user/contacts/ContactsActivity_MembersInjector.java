/*
 * Fills the navigator, layout inflater and presenter fields of an existing ContactsActivity from
 * Providers kept since construction. The injector is built through create or the constructor, and
 * injectMembers is then called once for each activity; the providers are asked for values only
 * during that call.
 */
package com.dordaren.moodsmap.presentation.screen.user.contacts;

import android.view.LayoutInflater;

import com.dordaren.moodsmap.presentation.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContactsActivity_MembersInjector implements MembersInjector<ContactsActivity> {
  private final Provider<Navigator> navigatorProvider;
  private final Provider<LayoutInflater> inflaterProvider;
  private final Provider<ContactsPresenter> contactsPresenterProvider;

  public ContactsActivity_MembersInjector(Provider<Navigator> navigatorProvider,
      Provider<LayoutInflater> inflaterProvider,
      Provider<ContactsPresenter> contactsPresenterProvider) {
    this.navigatorProvider = navigatorProvider;
    this.inflaterProvider = inflaterProvider;
    this.contactsPresenterProvider = contactsPresenterProvider;
  }

  public static MembersInjector<ContactsActivity> create(Provider<Navigator> navigatorProvider,
      Provider<LayoutInflater> inflaterProvider,
      Provider<ContactsPresenter> contactsPresenterProvider) {
    return new ContactsActivity_MembersInjector(
        navigatorProvider, inflaterProvider, contactsPresenterProvider);
  }

  @Override
  public void injectMembers(ContactsActivity instance) {
    // A null activity throws NullPointerException before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // These fields are assigned directly, so none of them can be private; the providers are read
    // in the order navigator, inflater, presenter.
    instance.navigator = navigatorProvider.get();
    instance.inflater = inflaterProvider.get();
    instance.contactsPresenter = contactsPresenterProvider.get();
  }
}
