/*
 * Dagger members injector for RouteMapActivity. create wraps three providers, and injectMembers
 * assigns a value from each one to the activity's navigator, inflater and routeMapPresenter
 * fields. Those fields are assigned directly, so they cannot be private. Whether get returns a new
 * or a shared object depends on how each provider is bound.
 */
package com.dordaren.moodsmap.presentation.screen.route.map;

import android.view.LayoutInflater;

import com.dordaren.moodsmap.presentation.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RouteMapActivity_MembersInjector implements MembersInjector<RouteMapActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<LayoutInflater> inflaterProvider;

  private final Provider<RouteMapPresenter> routeMapPresenterProvider;

  public RouteMapActivity_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<LayoutInflater> inflaterProvider,
      Provider<RouteMapPresenter> routeMapPresenterProvider) {
    this.navigatorProvider = navigatorProvider;
    this.inflaterProvider = inflaterProvider;
    this.routeMapPresenterProvider = routeMapPresenterProvider;
  }

  public static MembersInjector<RouteMapActivity> create(
      Provider<Navigator> navigatorProvider,
      Provider<LayoutInflater> inflaterProvider,
      Provider<RouteMapPresenter> routeMapPresenterProvider) {
    return new RouteMapActivity_MembersInjector(
        navigatorProvider, inflaterProvider, routeMapPresenterProvider);
  }

  /**
   * Each call asks every provider again, so injecting the same activity twice replaces all three
   * fields.
   */
  @Override
  public void injectMembers(RouteMapActivity instance) {
    // A null instance is rejected with an exception before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.navigator = navigatorProvider.get();
    instance.inflater = inflaterProvider.get();
    instance.routeMapPresenter = routeMapPresenterProvider.get();
  }
}
