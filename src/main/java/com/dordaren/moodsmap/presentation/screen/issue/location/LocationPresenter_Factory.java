/*
 * Builds a new LocationPresenter on each get() call. It takes a DataInteractor from its provider
 * for the constructor, then passes the new presenter through the members injector so its field
 * dependencies are set before it is returned. Nothing is cached, so two calls give two separate
 * presenters.
 */
package com.dordaren.moodsmap.presentation.screen.issue.location;

import com.dordaren.moodsmap.domain.interactor.DataInteractor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LocationPresenter_Factory implements Factory<LocationPresenter> {
  private final MembersInjector<LocationPresenter> locationPresenterMembersInjector;

  private final Provider<DataInteractor> interactorProvider;

  public LocationPresenter_Factory(
      MembersInjector<LocationPresenter> locationPresenterMembersInjector,
      Provider<DataInteractor> interactorProvider) {
    this.locationPresenterMembersInjector = locationPresenterMembersInjector;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public LocationPresenter get() {
    // The constructor runs before field injection, so the presenter's constructor cannot use the
    // injected fields. MembersInjectors.injectMembers returns the same object it was given.
    return MembersInjectors.injectMembers(
        locationPresenterMembersInjector, new LocationPresenter(interactorProvider.get()));
  }

  public static Factory<LocationPresenter> create(
      MembersInjector<LocationPresenter> locationPresenterMembersInjector,
      Provider<DataInteractor> interactorProvider) {
    return new LocationPresenter_Factory(locationPresenterMembersInjector, interactorProvider);
  }
}
