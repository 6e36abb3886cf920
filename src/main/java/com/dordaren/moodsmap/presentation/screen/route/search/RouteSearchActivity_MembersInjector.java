/*
 * Fills the navigator, inflater and routeSearchPresenter fields of a RouteSearchActivity that
 * already exists, using three providers fixed when the injector is built. A caller obtains the
 * injector once through create or the constructor and then calls injectMembers for each activity
 * instance. Every call invokes get() on each provider again, so whether two activities receive the
 * same objects depends on how those providers are bound.
 */
package com.dordaren.moodsmap.presentation.screen.route.search;

import android.view.LayoutInflater;

import com.dordaren.moodsmap.presentation.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RouteSearchActivity_MembersInjector
    implements MembersInjector<RouteSearchActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<LayoutInflater> inflaterProvider;

  private final Provider<RouteSearchPresenter> routeSearchPresenterProvider;

  public RouteSearchActivity_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<LayoutInflater> inflaterProvider,
      Provider<RouteSearchPresenter> routeSearchPresenterProvider) {
    this.navigatorProvider = navigatorProvider;
    this.inflaterProvider = inflaterProvider;
    this.routeSearchPresenterProvider = routeSearchPresenterProvider;
  }

  public static MembersInjector<RouteSearchActivity> create(
      Provider<Navigator> navigatorProvider,
      Provider<LayoutInflater> inflaterProvider,
      Provider<RouteSearchPresenter> routeSearchPresenterProvider) {
    return new RouteSearchActivity_MembersInjector(
        navigatorProvider, inflaterProvider, routeSearchPresenterProvider);
  }

  @Override
  public void injectMembers(RouteSearchActivity instance) {
    // A null target is rejected before any provider's get() runs, so no provider is asked for a
    // value that has nowhere to go.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.navigator = navigatorProvider.get();
    instance.inflater = inflaterProvider.get();
    instance.routeSearchPresenter = routeSearchPresenterProvider.get();
  }
}
