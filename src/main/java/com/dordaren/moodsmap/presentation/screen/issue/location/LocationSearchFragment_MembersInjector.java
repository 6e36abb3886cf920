/*
 * Fills a LocationSearchFragment's navigator and presenter fields from two providers given at
 * construction. Unlike the activity injectors, it supplies no LayoutInflater. injectMembers reads
 * the Navigator first and the LocationSearchPresenter second. The field called locationPresenter
 * receives the LocationSearchPresenter.
 */
package com.dordaren.moodsmap.presentation.screen.issue.location;

import com.dordaren.moodsmap.presentation.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocationSearchFragment_MembersInjector
    implements MembersInjector<LocationSearchFragment> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<LocationSearchPresenter> locationPresenterProvider;

  public LocationSearchFragment_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<LocationSearchPresenter> locationPresenterProvider) {
    this.navigatorProvider = navigatorProvider;
    this.locationPresenterProvider = locationPresenterProvider;
  }

  public static MembersInjector<LocationSearchFragment> create(
      Provider<Navigator> navigatorProvider,
      Provider<LocationSearchPresenter> locationPresenterProvider) {
    return new LocationSearchFragment_MembersInjector(navigatorProvider, locationPresenterProvider);
  }

  @Override
  public void injectMembers(LocationSearchFragment instance) {
    // Throws before either provider is asked, so a null fragment leaves both providers untouched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.navigator = navigatorProvider.get();
    instance.locationPresenter = locationPresenterProvider.get();
  }

  /**
   * Sets only the presenter field and has no null guard, so with a null fragment the provider is
   * still called before the write throws.
   */
  public static void injectLocationPresenter(
      LocationSearchFragment instance,
      Provider<LocationSearchPresenter> locationPresenterProvider) {
    instance.locationPresenter = locationPresenterProvider.get();
  }
}
