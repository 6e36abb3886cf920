/*
 * Creates a fresh WeatherSelectPresenter with its no-argument constructor on each get(). The
 * stored members injector runs on it before it is returned, and that injector is the only
 * dependency.
 */
package com.dordaren.moodsmap.presentation.screen.issue.weatherselect;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class WeatherSelectPresenter_Factory implements Factory<WeatherSelectPresenter> {
  private final MembersInjector<WeatherSelectPresenter> weatherSelectPresenterMembersInjector;

  public WeatherSelectPresenter_Factory(
      MembersInjector<WeatherSelectPresenter> weatherSelectPresenterMembersInjector) {
    this.weatherSelectPresenterMembersInjector = weatherSelectPresenterMembersInjector;
  }

  @Override
  public WeatherSelectPresenter get() {
    // The same object comes back from injectMembers, so its injected fields are filled only after
    // construction completes.
    return MembersInjectors.injectMembers(
        weatherSelectPresenterMembersInjector, new WeatherSelectPresenter());
  }

  public static Factory<WeatherSelectPresenter> create(
      MembersInjector<WeatherSelectPresenter> weatherSelectPresenterMembersInjector) {
    return new WeatherSelectPresenter_Factory(weatherSelectPresenterMembersInjector);
  }
}
