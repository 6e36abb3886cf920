/*
 * Fills the navigator and homePresenter fields of a HomeFragment that already exists, taking one
 * value from each of two providers. The providers are stored when the injector is built and asked
 * again on every injectMembers call. Whether repeated calls share objects depends on how each
 * provider is bound.
 */
package com.dordaren.moodsmap.presentation.screen.user.home.fragment;

import com.dordaren.moodsmap.presentation.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<HomePresenter> homePresenterProvider;

  public HomeFragment_MembersInjector(
      Provider<Navigator> navigatorProvider, Provider<HomePresenter> homePresenterProvider) {
    this.navigatorProvider = navigatorProvider;
    this.homePresenterProvider = homePresenterProvider;
  }

  public static MembersInjector<HomeFragment> create(
      Provider<Navigator> navigatorProvider, Provider<HomePresenter> homePresenterProvider) {
    return new HomeFragment_MembersInjector(navigatorProvider, homePresenterProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    // A null target fails with a NullPointerException before either provider is called, so no
    // dependency is created for nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.navigator = navigatorProvider.get();
    instance.homePresenter = homePresenterProvider.get();
  }
}
