/*
 * Fills an IssueTrafficActivity's injectable fields from three providers stored at construction.
 * injectMembers obtains a Navigator, a LayoutInflater and an IssueTrafficPresenter in that order
 * and assigns each directly to the activity, which must already exist. The static
 * injectTrafficPresenter replaces only the presenter. Every get() call asks its provider again, so
 * whether instances are shared or new depends entirely on the providers passed in.
 */
package com.dordaren.moodsmap.presentation.screen.issue.traffic;

import android.view.LayoutInflater;

import com.dordaren.moodsmap.presentation.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IssueTrafficActivity_MembersInjector implements MembersInjector<IssueTrafficActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<LayoutInflater> inflaterProvider;

  private final Provider<IssueTrafficPresenter> trafficPresenterProvider;

  public IssueTrafficActivity_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<LayoutInflater> inflaterProvider,
      Provider<IssueTrafficPresenter> trafficPresenterProvider) {
    this.navigatorProvider = navigatorProvider;
    this.inflaterProvider = inflaterProvider;
    this.trafficPresenterProvider = trafficPresenterProvider;
  }

  public static MembersInjector<IssueTrafficActivity> create(
      Provider<Navigator> navigatorProvider,
      Provider<LayoutInflater> inflaterProvider,
      Provider<IssueTrafficPresenter> trafficPresenterProvider) {
    return new IssueTrafficActivity_MembersInjector(
        navigatorProvider, inflaterProvider, trafficPresenterProvider);
  }

  @Override
  public void injectMembers(IssueTrafficActivity instance) {
    // The null check comes before any provider call, so a null activity causes no dependencies to
    // be created.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.navigator = navigatorProvider.get();
    instance.inflater = inflaterProvider.get();
    instance.trafficPresenter = trafficPresenterProvider.get();
  }

  /**
   * Writes only trafficPresenter with no null guard, so for a null instance the provider is still
   * called before the field write throws NullPointerException.
   */
  public static void injectTrafficPresenter(
      IssueTrafficActivity instance, Provider<IssueTrafficPresenter> trafficPresenterProvider) {
    instance.trafficPresenter = trafficPresenterProvider.get();
  }
}
