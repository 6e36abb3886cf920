/*
 * Builds a HomePresenter in two steps: it constructs the presenter with a DataInteractor from the
 * provider, then passes it to the members injector to fill its fields. Each get call repeats both
 * steps, so each call returns a new presenter.
 */
package com.dordaren.moodsmap.presentation.screen.user.home.fragment;

import com.dordaren.moodsmap.domain.interactor.DataInteractor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class HomePresenter_Factory implements Factory<HomePresenter> {
  private final MembersInjector<HomePresenter> homePresenterMembersInjector;

  private final Provider<DataInteractor> dataInteractorProvider;

  public HomePresenter_Factory(
      MembersInjector<HomePresenter> homePresenterMembersInjector,
      Provider<DataInteractor> dataInteractorProvider) {
    this.homePresenterMembersInjector = homePresenterMembersInjector;
    this.dataInteractorProvider = dataInteractorProvider;
  }

  @Override
  public HomePresenter get() {
    // Construction has to come first because field injection needs an instance. The object that
    // MembersInjectors returns is handed to the caller.
    return MembersInjectors.injectMembers(
        homePresenterMembersInjector, new HomePresenter(dataInteractorProvider.get()));
  }

  public static Factory<HomePresenter> create(
      MembersInjector<HomePresenter> homePresenterMembersInjector,
      Provider<DataInteractor> dataInteractorProvider) {
    return new HomePresenter_Factory(homePresenterMembersInjector, dataInteractorProvider);
  }
}
