/*
 * Builds a ConnectPresenter in two phases: it constructs one with a DataInteractor taken from its
 * provider, then hands it to the members injector to fill the injected fields. Each get call
 * repeats both steps and yields a fresh instance.
 */
package com.dordaren.moodsmap.presentation.screen.user.connect;

import com.dordaren.moodsmap.domain.interactor.DataInteractor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ConnectPresenter_Factory implements Factory<ConnectPresenter> {
  private final MembersInjector<ConnectPresenter> connectPresenterMembersInjector;

  private final Provider<DataInteractor> dataInteractorProvider;

  public ConnectPresenter_Factory(
      MembersInjector<ConnectPresenter> connectPresenterMembersInjector,
      Provider<DataInteractor> dataInteractorProvider) {
    this.connectPresenterMembersInjector = connectPresenterMembersInjector;
    this.dataInteractorProvider = dataInteractorProvider;
  }

  @Override
  public ConnectPresenter get() {
    // Constructor injection comes first, so the presenter's constructor runs before the injector
    // sets its fetcher; MembersInjectors.injectMembers returns the same instance it injected.
    return MembersInjectors.injectMembers(
        connectPresenterMembersInjector, new ConnectPresenter(dataInteractorProvider.get()));
  }

  public static Factory<ConnectPresenter> create(
      MembersInjector<ConnectPresenter> connectPresenterMembersInjector,
      Provider<DataInteractor> dataInteractorProvider) {
    return new ConnectPresenter_Factory(connectPresenterMembersInjector, dataInteractorProvider);
  }
}
