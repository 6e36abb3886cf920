/*
 * Sets the three injected fields of an IssueWarningActivity from providers kept since
 * construction, and create is a static shortcut for the constructor. injectMembers fills every
 * field on each call. injectWarningPresenter is a separate static path that touches only the
 * presenter and uses a provider passed by the caller instead of the stored one.
 */
package com.dordaren.moodsmap.presentation.screen.issue.warning;

import android.view.LayoutInflater;

import com.dordaren.moodsmap.presentation.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills navigator, inflater and warningPresenter on an IssueWarningActivity, using the providers
 * given at construction.
 */
public final class IssueWarningActivity_MembersInjector
    implements MembersInjector<IssueWarningActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<LayoutInflater> inflaterProvider;

  private final Provider<IssueWarningPresenter> warningPresenterProvider;

  public IssueWarningActivity_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<LayoutInflater> inflaterProvider,
      Provider<IssueWarningPresenter> warningPresenterProvider) {
    this.navigatorProvider = navigatorProvider;
    this.inflaterProvider = inflaterProvider;
    this.warningPresenterProvider = warningPresenterProvider;
  }

  public static MembersInjector<IssueWarningActivity> create(
      Provider<Navigator> navigatorProvider,
      Provider<LayoutInflater> inflaterProvider,
      Provider<IssueWarningPresenter> warningPresenterProvider) {
    return new IssueWarningActivity_MembersInjector(
        navigatorProvider, inflaterProvider, warningPresenterProvider);
  }

  @Override
  public void injectMembers(IssueWarningActivity instance) {
    // The null check runs before any provider is asked, so a null activity throws without get()
    // being called on any of the three providers.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Providers are called in this order. If one throws, the fields assigned before it stay set
    // and the later ones keep their previous values.
    instance.navigator = navigatorProvider.get();
    instance.inflater = inflaterProvider.get();
    instance.warningPresenter = warningPresenterProvider.get();
  }

  /**
   * Sets only warningPresenter and has no null check. For a null instance the provider is still
   * called before the NullPointerException.
   */
  public static void injectWarningPresenter(
      IssueWarningActivity instance, Provider<IssueWarningPresenter> warningPresenterProvider) {
    instance.warningPresenter = warningPresenterProvider.get();
  }
}
