/*
 * Creates MapPresenter objects in two steps. It passes a DataInteractor from its provider to the
 * constructor, then runs the stored members injector on the new presenter. The presenter is
 * returned only after its post-construction fields are set.
 */
package com.dordaren.moodsmap.presentation.screen.map;

import com.dordaren.moodsmap.domain.interactor.DataInteractor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MapPresenter_Factory implements Factory<MapPresenter> {
  private final MembersInjector<MapPresenter> mapPresenterMembersInjector;

  private final Provider<DataInteractor> dataInteractorProvider;

  public MapPresenter_Factory(
      MembersInjector<MapPresenter> mapPresenterMembersInjector,
      Provider<DataInteractor> dataInteractorProvider) {
    this.mapPresenterMembersInjector = mapPresenterMembersInjector;
    this.dataInteractorProvider = dataInteractorProvider;
  }

  @Override
  public MapPresenter get() {
    // Every call builds a separate presenter and asks the interactor provider again. Whether the
    // interactor is shared depends on that provider.
    return MembersInjectors.injectMembers(
        mapPresenterMembersInjector, new MapPresenter(dataInteractorProvider.get()));
  }

  public static Factory<MapPresenter> create(
      MembersInjector<MapPresenter> mapPresenterMembersInjector,
      Provider<DataInteractor> dataInteractorProvider) {
    return new MapPresenter_Factory(mapPresenterMembersInjector, dataInteractorProvider);
  }
}
