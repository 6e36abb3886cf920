/*
 * Creates a new WeatherSearchPresenter on every get() with its no-argument constructor. It runs
 * the stored members injector on it before returning it, and that injector is its only dependency.
 */
package com.dordaren.moodsmap.presentation.screen.issue.weatherselect;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class WeatherSearchPresenter_Factory implements Factory<WeatherSearchPresenter> {
  private final MembersInjector<WeatherSearchPresenter> weatherSearchPresenterMembersInjector;

  public WeatherSearchPresenter_Factory(
      MembersInjector<WeatherSearchPresenter> weatherSearchPresenterMembersInjector) {
    this.weatherSearchPresenterMembersInjector = weatherSearchPresenterMembersInjector;
  }

  @Override
  public WeatherSearchPresenter get() {
    // injectMembers returns the presenter it was given, so injected fields are set only after the
    // constructor has finished.
    return MembersInjectors.injectMembers(
        weatherSearchPresenterMembersInjector, new WeatherSearchPresenter());
  }

  public static Factory<WeatherSearchPresenter> create(
      MembersInjector<WeatherSearchPresenter> weatherSearchPresenterMembersInjector) {
    return new WeatherSearchPresenter_Factory(weatherSearchPresenterMembersInjector);
  }
}
