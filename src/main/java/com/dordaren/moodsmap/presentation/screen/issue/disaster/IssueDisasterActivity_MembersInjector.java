/*
 * Fills an IssueDisasterActivity with a navigator, an inflater and an IssueDisasterPresenter, in
 * that order. The first two are assigned inline in injectMembers. The presenter goes through the
 * public static injectDisasterPresenter, which other code can also call to set just that one field
 * from any provider.
 */
package com.dordaren.moodsmap.presentation.screen.issue.disaster;

import android.view.LayoutInflater;

import com.dordaren.moodsmap.presentation.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IssueDisasterActivity_MembersInjector implements MembersInjector<IssueDisasterActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<LayoutInflater> inflaterProvider;

  private final Provider<IssueDisasterPresenter> disasterPresenterProvider;

  public IssueDisasterActivity_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<LayoutInflater> inflaterProvider,
      Provider<IssueDisasterPresenter> disasterPresenterProvider) {
    this.navigatorProvider = navigatorProvider;
    this.inflaterProvider = inflaterProvider;
    this.disasterPresenterProvider = disasterPresenterProvider;
  }

  public static MembersInjector<IssueDisasterActivity> create(
      Provider<Navigator> navigatorProvider,
      Provider<LayoutInflater> inflaterProvider,
      Provider<IssueDisasterPresenter> disasterPresenterProvider) {
    return new IssueDisasterActivity_MembersInjector(
        navigatorProvider, inflaterProvider, disasterPresenterProvider);
  }

  @Override
  public void injectMembers(IssueDisasterActivity instance) {
    // Null instances are rejected up front with NullPointerException, so none of the providers is
    // consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.navigator = navigatorProvider.get();
    instance.inflater = inflaterProvider.get();
    IssueDisasterActivity_MembersInjector.injectDisasterPresenter(instance, disasterPresenterProvider);
  }

  /**
   * Unlike injectMembers, this helper has no null check: a null instance fails with
   * NullPointerException only when the field is written, after the provider's get() has already
   * run.
   */
  public static void injectDisasterPresenter(IssueDisasterActivity instance,
      Provider<IssueDisasterPresenter> disasterPresenterProvider) {
    instance.disasterPresenter = disasterPresenterProvider.get();
  }
}
