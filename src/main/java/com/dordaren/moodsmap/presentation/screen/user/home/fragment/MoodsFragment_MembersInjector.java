/*
 * Fills the navigator and moodsPresenter fields of a MoodsFragment that is already constructed,
 * with one value from each of two stored providers. Every injectMembers call asks both providers
 * again. Whether the same objects come back depends on how those providers are bound.
 */
package com.dordaren.moodsmap.presentation.screen.user.home.fragment;

import com.dordaren.moodsmap.presentation.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MoodsFragment_MembersInjector implements MembersInjector<MoodsFragment> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<MoodsPresenter> moodsPresenterProvider;

  public MoodsFragment_MembersInjector(
      Provider<Navigator> navigatorProvider, Provider<MoodsPresenter> moodsPresenterProvider) {
    this.navigatorProvider = navigatorProvider;
    this.moodsPresenterProvider = moodsPresenterProvider;
  }

  public static MembersInjector<MoodsFragment> create(
      Provider<Navigator> navigatorProvider, Provider<MoodsPresenter> moodsPresenterProvider) {
    return new MoodsFragment_MembersInjector(navigatorProvider, moodsPresenterProvider);
  }

  @Override
  public void injectMembers(MoodsFragment instance) {
    // A null fragment throws a NullPointerException at once, and neither provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.navigator = navigatorProvider.get();
    instance.moodsPresenter = moodsPresenterProvider.get();
  }
}
