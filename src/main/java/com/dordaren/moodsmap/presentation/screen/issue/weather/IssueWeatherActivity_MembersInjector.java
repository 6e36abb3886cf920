/*
 * Sets navigator, inflater and weatherPresenter on an IssueWeatherActivity from the three
 * providers kept since construction, and create is a static shortcut for the constructor. There is
 * no static per-field method, so injection goes through injectMembers alone and always fills all
 * three fields together.
 */
package com.dordaren.moodsmap.presentation.screen.issue.weather;

import android.view.LayoutInflater;

import com.dordaren.moodsmap.presentation.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IssueWeatherActivity_MembersInjector
    implements MembersInjector<IssueWeatherActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<LayoutInflater> inflaterProvider;

  private final Provider<IssueWeatherPresenter> weatherPresenterProvider;

  public IssueWeatherActivity_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<LayoutInflater> inflaterProvider,
      Provider<IssueWeatherPresenter> weatherPresenterProvider) {
    this.navigatorProvider = navigatorProvider;
    this.inflaterProvider = inflaterProvider;
    this.weatherPresenterProvider = weatherPresenterProvider;
  }

  public static MembersInjector<IssueWeatherActivity> create(
      Provider<Navigator> navigatorProvider,
      Provider<LayoutInflater> inflaterProvider,
      Provider<IssueWeatherPresenter> weatherPresenterProvider) {
    return new IssueWeatherActivity_MembersInjector(
        navigatorProvider, inflaterProvider, weatherPresenterProvider);
  }

  @Override
  public void injectMembers(IssueWeatherActivity instance) {
    // Null is rejected before any provider is called, so no dependency is requested for a missing
    // activity.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks every provider again, in field order. A failing provider leaves the fields
    // before it assigned.
    instance.navigator = navigatorProvider.get();
    instance.inflater = inflaterProvider.get();
    instance.weatherPresenter = weatherPresenterProvider.get();
  }
}
