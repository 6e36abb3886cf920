/*
 * Populates the navigator, inflater and userPresenter fields of a UserActivity that has already
 * been created, drawing each value from a provider held since construction. One injector built
 * through create serves any number of activity instances. Each injectMembers call performs a fresh
 * get() on all three providers, in field order.
 */
package com.dordaren.moodsmap.presentation.screen.user;

import android.view.LayoutInflater;

import com.dordaren.moodsmap.presentation.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserActivity_MembersInjector implements MembersInjector<UserActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<LayoutInflater> inflaterProvider;

  private final Provider<UserPresenter> userPresenterProvider;

  public UserActivity_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<LayoutInflater> inflaterProvider,
      Provider<UserPresenter> userPresenterProvider) {
    this.navigatorProvider = navigatorProvider;
    this.inflaterProvider = inflaterProvider;
    this.userPresenterProvider = userPresenterProvider;
  }

  public static MembersInjector<UserActivity> create(
      Provider<Navigator> navigatorProvider,
      Provider<LayoutInflater> inflaterProvider,
      Provider<UserPresenter> userPresenterProvider) {
    return new UserActivity_MembersInjector(
        navigatorProvider, inflaterProvider, userPresenterProvider);
  }

  @Override
  public void injectMembers(UserActivity instance) {
    // Rejects a null activity up front, so a failed call leaves every provider untouched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.navigator = navigatorProvider.get();
    instance.inflater = inflaterProvider.get();
    instance.userPresenter = userPresenterProvider.get();
  }
}
