/*
 * Creates a LocationSearchPresenter with its no-argument constructor on each get() call and then
 * runs the members injector on it. Any dependency this presenter receives therefore comes through
 * field injection, not the constructor. Each call returns a fresh instance.
 */
package com.dordaren.moodsmap.presentation.screen.issue.location;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class LocationSearchPresenter_Factory implements Factory<LocationSearchPresenter> {
  private final MembersInjector<LocationSearchPresenter> locationSearchPresenterMembersInjector;

  public LocationSearchPresenter_Factory(
      MembersInjector<LocationSearchPresenter> locationSearchPresenterMembersInjector) {
    this.locationSearchPresenterMembersInjector = locationSearchPresenterMembersInjector;
  }

  @Override
  public LocationSearchPresenter get() {
    // The constructor takes no arguments, so the injector call is the only point where
    // dependencies, such as the fetcher, reach the presenter.
    return MembersInjectors.injectMembers(
        locationSearchPresenterMembersInjector, new LocationSearchPresenter());
  }

  public static Factory<LocationSearchPresenter> create(
      MembersInjector<LocationSearchPresenter> locationSearchPresenterMembersInjector) {
    return new LocationSearchPresenter_Factory(locationSearchPresenterMembersInjector);
  }
}
