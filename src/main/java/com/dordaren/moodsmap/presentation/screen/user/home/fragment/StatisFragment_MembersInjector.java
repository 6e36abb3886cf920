/*
 * Fills the navigator and statisPresenter fields of a StatisFragment that was constructed
 * elsewhere, taking each value from its own provider given at construction. The providers are
 * queried anew on each injectMembers call. Sharing between calls depends only on how they are
 * bound.
 */
package com.dordaren.moodsmap.presentation.screen.user.home.fragment;

import com.dordaren.moodsmap.presentation.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StatisFragment_MembersInjector implements MembersInjector<StatisFragment> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<StatisPresenter> statisPresenterProvider;

  public StatisFragment_MembersInjector(
      Provider<Navigator> navigatorProvider, Provider<StatisPresenter> statisPresenterProvider) {
    this.navigatorProvider = navigatorProvider;
    this.statisPresenterProvider = statisPresenterProvider;
  }

  public static MembersInjector<StatisFragment> create(
      Provider<Navigator> navigatorProvider, Provider<StatisPresenter> statisPresenterProvider) {
    return new StatisFragment_MembersInjector(navigatorProvider, statisPresenterProvider);
  }

  @Override
  public void injectMembers(StatisFragment instance) {
    // A null fragment leads to a NullPointerException before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.navigator = navigatorProvider.get();
    instance.statisPresenter = statisPresenterProvider.get();
  }
}
