/*
 * Builds a ContactsPresenter in two phases: it constructs one with a DataInteractor taken from its
 * provider, then hands it to the members injector to fill the injected fields. Each get call
 * repeats both steps and yields a fresh instance.
 */
package com.dordaren.moodsmap.presentation.screen.user.contacts;

import com.dordaren.moodsmap.domain.interactor.DataInteractor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ContactsPresenter_Factory implements Factory<ContactsPresenter> {
  private final MembersInjector<ContactsPresenter> contactsPresenterMembersInjector;

  private final Provider<DataInteractor> dataInteractorProvider;

  public ContactsPresenter_Factory(
      MembersInjector<ContactsPresenter> contactsPresenterMembersInjector,
      Provider<DataInteractor> dataInteractorProvider) {
    this.contactsPresenterMembersInjector = contactsPresenterMembersInjector;
    this.dataInteractorProvider = dataInteractorProvider;
  }

  @Override
  public ContactsPresenter get() {
    // Constructor injection comes first, so the presenter's constructor runs before the injector
    // sets its fetcher; MembersInjectors.injectMembers returns the same instance it injected.
    return MembersInjectors.injectMembers(
        contactsPresenterMembersInjector, new ContactsPresenter(dataInteractorProvider.get()));
  }

  public static Factory<ContactsPresenter> create(
      MembersInjector<ContactsPresenter> contactsPresenterMembersInjector,
      Provider<DataInteractor> dataInteractorProvider) {
    return new ContactsPresenter_Factory(contactsPresenterMembersInjector, dataInteractorProvider);
  }
}
