/*
 * Fills three fields of a UserModifyActivity that already exists: navigator, inflater and
 * userModifyPresenter. Each value comes from its own provider, stored when the injector is
 * created. All three providers are asked again on every injectMembers call. Whether the same
 * objects are shared across calls depends on their bindings.
 */
package com.dordaren.moodsmap.presentation.screen.user.modify;

import android.view.LayoutInflater;

import com.dordaren.moodsmap.presentation.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserModifyActivity_MembersInjector implements MembersInjector<UserModifyActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<LayoutInflater> inflaterProvider;

  private final Provider<UserModifyPresenter> userModifyPresenterProvider;

  public UserModifyActivity_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<LayoutInflater> inflaterProvider,
      Provider<UserModifyPresenter> userModifyPresenterProvider) {
    this.navigatorProvider = navigatorProvider;
    this.inflaterProvider = inflaterProvider;
    this.userModifyPresenterProvider = userModifyPresenterProvider;
  }

  public static MembersInjector<UserModifyActivity> create(
      Provider<Navigator> navigatorProvider,
      Provider<LayoutInflater> inflaterProvider,
      Provider<UserModifyPresenter> userModifyPresenterProvider) {
    return new UserModifyActivity_MembersInjector(
        navigatorProvider, inflaterProvider, userModifyPresenterProvider);
  }

  @Override
  public void injectMembers(UserModifyActivity instance) {
    if (instance == null) {
      // A null activity throws a NullPointerException before any provider is called, so no
      // dependency is created.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // These are direct field writes from another class, so the three fields must stay visible in
    // this package. None of the assignments depends on another, so their order carries no meaning.
    instance.navigator = navigatorProvider.get();
    instance.inflater = inflaterProvider.get();
    instance.userModifyPresenter = userModifyPresenterProvider.get();
  }
}
