package com.dordaren.moodsmap.presentation.screen.issue.warning;

import android.view.LayoutInflater;

import com.dordaren.moodsmap.presentation.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills navigator, inflater and moodsPresenter on an IssueWarningActivity, using the providers
 * given at construction.
 */
public final class IssueWarningActivity_MembersInjector
    implements MembersInjector<IssueWarningActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<LayoutInflater> inflaterProvider;

  private final Provider<IssueWarningPresenter> moodsPresenterProvider;

  public IssueWarningActivity_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<LayoutInflater> inflaterProvider,
      Provider<IssueWarningPresenter> moodsPresenterProvider) {
    this.navigatorProvider = navigatorProvider;
    this.inflaterProvider = inflaterProvider;
    this.moodsPresenterProvider = moodsPresenterProvider;
  }

  public static MembersInjector<IssueWarningActivity> create(
      Provider<Navigator> navigatorProvider,
      Provider<LayoutInflater> inflaterProvider,
      Provider<IssueWarningPresenter> moodsPresenterProvider) {
    return new IssueWarningActivity_MembersInjector(
        navigatorProvider, inflaterProvider, moodsPresenterProvider);
  }

  @Override
  public void injectMembers(IssueWarningActivity instance) {
    // A null target fails here, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in this order. If a provider throws, the fields above it stay set and the
    // ones below stay unassigned.
    instance.navigator = navigatorProvider.get();
    instance.inflater = inflaterProvider.get();
    instance.moodsPresenter = moodsPresenterProvider.get();
  }

  /**
   * Sets only moodsPresenter and has no null check. For a null instance the provider is still
   * called before the NullPointerException.
   */
  public static void injectMoodsPresenter(
      IssueWarningActivity instance, Provider<IssueWarningPresenter> moodsPresenterProvider) {
    instance.moodsPresenter = moodsPresenterProvider.get();
  }
}
