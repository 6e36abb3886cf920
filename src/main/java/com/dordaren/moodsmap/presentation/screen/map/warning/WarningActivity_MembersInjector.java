/*
 * Fills the navigator, inflater and warning presenter fields of a WarningActivity from providers
 * fixed at construction. injectMembers writes all three fields on every call, in that order, and
 * asks each provider anew. The static injectWarningPresenter repeats only the presenter step and
 * works without an injector instance, so it can be called on its own.
 */
package com.dordaren.moodsmap.presentation.screen.map.warning;

import android.view.LayoutInflater;

import com.dordaren.moodsmap.presentation.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WarningActivity_MembersInjector implements MembersInjector<WarningActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<LayoutInflater> inflaterProvider;

  private final Provider<WarningPresenter> warningPresenterProvider;

  public WarningActivity_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<LayoutInflater> inflaterProvider,
      Provider<WarningPresenter> warningPresenterProvider) {
    this.navigatorProvider = navigatorProvider;
    this.inflaterProvider = inflaterProvider;
    this.warningPresenterProvider = warningPresenterProvider;
  }

  public static MembersInjector<WarningActivity> create(
      Provider<Navigator> navigatorProvider,
      Provider<LayoutInflater> inflaterProvider,
      Provider<WarningPresenter> warningPresenterProvider) {
    return new WarningActivity_MembersInjector(
        navigatorProvider, inflaterProvider, warningPresenterProvider);
  }

  @Override
  public void injectMembers(WarningActivity instance) {
    // Rejecting null up front keeps every provider from being called for an activity that cannot
    // take the values.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.navigator = navigatorProvider.get();
    instance.inflater = inflaterProvider.get();
    instance.warningPresenter = warningPresenterProvider.get();
  }

  /**
   * This method has no null guard of its own. A null instance throws at the field write, after
   * warningPresenterProvider.get has already run, because the assigned value is evaluated before
   * the target is checked.
   */
  public static void injectWarningPresenter(
      WarningActivity instance, Provider<WarningPresenter> warningPresenterProvider) {
    instance.warningPresenter = warningPresenterProvider.get();
  }
}
