/*
 * Supplies RouteSearchPresenter objects in two phases. get() first builds a new presenter from a
 * DataInteractor taken from its provider. It then passes that presenter through the stored members
 * injector, which fills its remaining injected fields, and returns it.
 */
package com.dordaren.moodsmap.presentation.screen.route.search;

import com.dordaren.moodsmap.domain.interactor.DataInteractor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RouteSearchPresenter_Factory implements Factory<RouteSearchPresenter> {
  private final MembersInjector<RouteSearchPresenter> routeSearchPresenterMembersInjector;

  private final Provider<DataInteractor> dataInteractorProvider;

  public RouteSearchPresenter_Factory(
      MembersInjector<RouteSearchPresenter> routeSearchPresenterMembersInjector,
      Provider<DataInteractor> dataInteractorProvider) {
    this.routeSearchPresenterMembersInjector = routeSearchPresenterMembersInjector;
    this.dataInteractorProvider = dataInteractorProvider;
  }

  @Override
  public RouteSearchPresenter get() {
    // The constructor runs before member injection, so the fetcher that
    // RouteSearchPresenter_MembersInjector sets cannot be used inside the RouteSearchPresenter
    // constructor.
    return MembersInjectors.injectMembers(
        routeSearchPresenterMembersInjector,
        new RouteSearchPresenter(dataInteractorProvider.get()));
  }

  public static Factory<RouteSearchPresenter> create(
      MembersInjector<RouteSearchPresenter> routeSearchPresenterMembersInjector,
      Provider<DataInteractor> dataInteractorProvider) {
    return new RouteSearchPresenter_Factory(
        routeSearchPresenterMembersInjector, dataInteractorProvider);
  }
}
