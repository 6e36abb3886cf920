/*
 * Dagger members injector for RouteNaviActivity. create wraps three providers, and injectMembers
 * assigns a value from each one to the activity's navigator, inflater and routeNaviPresenter
 * fields. Those fields are assigned directly, so they cannot be private. Whether get returns a new
 * or a shared object depends on how each provider is bound.
 */
package com.dordaren.moodsmap.presentation.screen.route.navi;

import android.view.LayoutInflater;

import com.dordaren.moodsmap.presentation.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RouteNaviActivity_MembersInjector implements MembersInjector<RouteNaviActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<LayoutInflater> inflaterProvider;

  private final Provider<RouteNaviPresenter> routeNaviPresenterProvider;

  public RouteNaviActivity_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<LayoutInflater> inflaterProvider,
      Provider<RouteNaviPresenter> routeNaviPresenterProvider) {
    this.navigatorProvider = navigatorProvider;
    this.inflaterProvider = inflaterProvider;
    this.routeNaviPresenterProvider = routeNaviPresenterProvider;
  }

  public static MembersInjector<RouteNaviActivity> create(
      Provider<Navigator> navigatorProvider,
      Provider<LayoutInflater> inflaterProvider,
      Provider<RouteNaviPresenter> routeNaviPresenterProvider) {
    return new RouteNaviActivity_MembersInjector(
        navigatorProvider, inflaterProvider, routeNaviPresenterProvider);
  }

  /**
   * Each call asks every provider again, so injecting the same activity twice replaces all three
   * fields.
   */
  @Override
  public void injectMembers(RouteNaviActivity instance) {
    // A null instance is rejected with an exception before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.navigator = navigatorProvider.get();
    instance.inflater = inflaterProvider.get();
    instance.routeNaviPresenter = routeNaviPresenterProvider.get();
  }
}
