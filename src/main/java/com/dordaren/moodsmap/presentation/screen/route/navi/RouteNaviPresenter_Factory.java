/*
 * Dagger factory for RouteNaviPresenter. get builds the presenter with a DataInteractor through
 * its constructor, then runs the members injector on it so its injected fields are set before it
 * is returned. Each get call builds a new presenter.
 */
package com.dordaren.moodsmap.presentation.screen.route.navi;

import com.dordaren.moodsmap.domain.interactor.DataInteractor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RouteNaviPresenter_Factory implements Factory<RouteNaviPresenter> {
  private final MembersInjector<RouteNaviPresenter> routeNaviPresenterMembersInjector;

  private final Provider<DataInteractor> dataInteractorProvider;

  public RouteNaviPresenter_Factory(
      MembersInjector<RouteNaviPresenter> routeNaviPresenterMembersInjector,
      Provider<DataInteractor> dataInteractorProvider) {
    this.routeNaviPresenterMembersInjector = routeNaviPresenterMembersInjector;
    this.dataInteractorProvider = dataInteractorProvider;
  }

  @Override
  public RouteNaviPresenter get() {
    // Constructor injection comes first and field injection second. MembersInjectors.injectMembers
    // returns the same instance it was given.
    return MembersInjectors.injectMembers(
        routeNaviPresenterMembersInjector, new RouteNaviPresenter(dataInteractorProvider.get()));
  }

  public static Factory<RouteNaviPresenter> create(
      MembersInjector<RouteNaviPresenter> routeNaviPresenterMembersInjector,
      Provider<DataInteractor> dataInteractorProvider) {
    return new RouteNaviPresenter_Factory(
        routeNaviPresenterMembersInjector, dataInteractorProvider);
  }
}
