/*
 * Builds a UserHomePresenter in two phases: it constructs one with a DataInteractor taken from its
 * provider, then hands it to the members injector to fill the injected fields. Each get call
 * repeats both steps and yields a fresh instance.
 */
package com.dordaren.moodsmap.presentation.screen.user.home;

import com.dordaren.moodsmap.domain.interactor.DataInteractor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UserHomePresenter_Factory implements Factory<UserHomePresenter> {
  private final MembersInjector<UserHomePresenter> userHomePresenterMembersInjector;

  private final Provider<DataInteractor> dataInteractorProvider;

  public UserHomePresenter_Factory(
      MembersInjector<UserHomePresenter> userHomePresenterMembersInjector,
      Provider<DataInteractor> dataInteractorProvider) {
    this.userHomePresenterMembersInjector = userHomePresenterMembersInjector;
    this.dataInteractorProvider = dataInteractorProvider;
  }

  @Override
  public UserHomePresenter get() {
    // Constructor injection comes first, so the presenter's constructor runs before the injector
    // sets its fetcher; MembersInjectors.injectMembers returns the same instance it injected.
    return MembersInjectors.injectMembers(
        userHomePresenterMembersInjector, new UserHomePresenter(dataInteractorProvider.get()));
  }

  public static Factory<UserHomePresenter> create(
      MembersInjector<UserHomePresenter> userHomePresenterMembersInjector,
      Provider<DataInteractor> dataInteractorProvider) {
    return new UserHomePresenter_Factory(userHomePresenterMembersInjector, dataInteractorProvider);
  }
}
