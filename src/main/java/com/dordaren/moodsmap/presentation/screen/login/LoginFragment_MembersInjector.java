/*
 * Sets the navigator and login presenter fields of a LoginFragment from the two providers given at
 * construction. injectMembers can run on any number of fragments, and each run calls get on both
 * providers in that order. The fragment therefore receives whatever each provider hands out at
 * that moment.
 */
package com.dordaren.moodsmap.presentation.screen.login;

import com.dordaren.moodsmap.presentation.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<LoginPresenter> loginPresenterProvider;

  public LoginFragment_MembersInjector(
      Provider<Navigator> navigatorProvider, Provider<LoginPresenter> loginPresenterProvider) {
    this.navigatorProvider = navigatorProvider;
    this.loginPresenterProvider = loginPresenterProvider;
  }

  public static MembersInjector<LoginFragment> create(
      Provider<Navigator> navigatorProvider, Provider<LoginPresenter> loginPresenterProvider) {
    return new LoginFragment_MembersInjector(navigatorProvider, loginPresenterProvider);
  }

  @Override
  public void injectMembers(LoginFragment instance) {
    // Null is rejected before either provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.navigator = navigatorProvider.get();
    instance.loginPresenter = loginPresenterProvider.get();
  }
}
