/*
 * Builds LoginPresenter instances in two steps. First it constructs the presenter with a
 * DataInteractor taken from its provider. Then it passes the new object to the stored members
 * injector, so fields that are set after construction are filled before the presenter is returned.
 */
package com.dordaren.moodsmap.presentation.screen.login;

import com.dordaren.moodsmap.domain.interactor.DataInteractor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  private final MembersInjector<LoginPresenter> loginPresenterMembersInjector;

  private final Provider<DataInteractor> interactorProvider;

  public LoginPresenter_Factory(
      MembersInjector<LoginPresenter> loginPresenterMembersInjector,
      Provider<DataInteractor> interactorProvider) {
    this.loginPresenterMembersInjector = loginPresenterMembersInjector;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public LoginPresenter get() {
    // Each get yields a new presenter. The constructor argument is resolved first, and injection
    // runs on the finished object.
    return MembersInjectors.injectMembers(
        loginPresenterMembersInjector, new LoginPresenter(interactorProvider.get()));
  }

  public static Factory<LoginPresenter> create(
      MembersInjector<LoginPresenter> loginPresenterMembersInjector,
      Provider<DataInteractor> interactorProvider) {
    return new LoginPresenter_Factory(loginPresenterMembersInjector, interactorProvider);
  }
}
