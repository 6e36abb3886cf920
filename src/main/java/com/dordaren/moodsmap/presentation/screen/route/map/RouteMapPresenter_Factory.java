/*
 * Dagger factory for RouteMapPresenter. get builds the presenter with a DataInteractor through its
 * constructor, then runs the members injector on it so its injected fields are set before it is
 * returned. Each get call builds a new presenter.
 */
package com.dordaren.moodsmap.presentation.screen.route.map;

import com.dordaren.moodsmap.domain.interactor.DataInteractor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RouteMapPresenter_Factory implements Factory<RouteMapPresenter> {
  private final MembersInjector<RouteMapPresenter> routeMapPresenterMembersInjector;

  private final Provider<DataInteractor> interactorProvider;

  public RouteMapPresenter_Factory(
      MembersInjector<RouteMapPresenter> routeMapPresenterMembersInjector,
      Provider<DataInteractor> interactorProvider) {
    this.routeMapPresenterMembersInjector = routeMapPresenterMembersInjector;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public RouteMapPresenter get() {
    // Constructor injection comes first and field injection second. MembersInjectors.injectMembers
    // returns the same instance it was given.
    return MembersInjectors.injectMembers(
        routeMapPresenterMembersInjector, new RouteMapPresenter(interactorProvider.get()));
  }

  public static Factory<RouteMapPresenter> create(
      MembersInjector<RouteMapPresenter> routeMapPresenterMembersInjector,
      Provider<DataInteractor> interactorProvider) {
    return new RouteMapPresenter_Factory(routeMapPresenterMembersInjector, interactorProvider);
  }
}
