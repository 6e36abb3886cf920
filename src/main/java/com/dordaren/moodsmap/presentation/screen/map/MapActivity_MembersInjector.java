/*
 * Fills the navigator, inflater and map presenter fields of a MapActivity from three providers
 * held since construction. injectMembers sets all three fields, in that order, on each call. The
 * static injectMapPresenter sets only the presenter field and needs no injector object, so other
 * code can reuse that single step.
 */
package com.dordaren.moodsmap.presentation.screen.map;

import android.view.LayoutInflater;

import com.dordaren.moodsmap.presentation.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MapActivity_MembersInjector implements MembersInjector<MapActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<LayoutInflater> inflaterProvider;

  private final Provider<MapPresenter> mapPresenterProvider;

  public MapActivity_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<LayoutInflater> inflaterProvider,
      Provider<MapPresenter> mapPresenterProvider) {
    this.navigatorProvider = navigatorProvider;
    this.inflaterProvider = inflaterProvider;
    this.mapPresenterProvider = mapPresenterProvider;
  }

  public static MembersInjector<MapActivity> create(
      Provider<Navigator> navigatorProvider,
      Provider<LayoutInflater> inflaterProvider,
      Provider<MapPresenter> mapPresenterProvider) {
    return new MapActivity_MembersInjector(navigatorProvider, inflaterProvider, mapPresenterProvider);
  }

  @Override
  public void injectMembers(MapActivity instance) {
    // A null activity is refused before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.navigator = navigatorProvider.get();
    instance.inflater = inflaterProvider.get();
    instance.mapPresenter = mapPresenterProvider.get();
  }

  /**
   * There is no null check here. A null instance ends in a NullPointerException at the field
   * write, and that happens only after the provider's get has already run, because Java evaluates
   * the right side before it checks the target.
   */
  public static void injectMapPresenter(
      MapActivity instance, Provider<MapPresenter> mapPresenterProvider) {
    instance.mapPresenter = mapPresenterProvider.get();
  }
}
