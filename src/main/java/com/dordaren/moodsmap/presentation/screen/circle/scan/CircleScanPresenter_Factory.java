/*
 * Creates CircleScanPresenter objects: each get() builds one around a DataInteractor from its
 * provider and then runs the members injector over it. The injector comes in through create()
 * alongside the interactor provider, so field dependencies are filled in before the presenter is
 * handed back.
 */
package com.dordaren.moodsmap.presentation.screen.circle.scan;

import com.dordaren.moodsmap.domain.interactor.DataInteractor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CircleScanPresenter_Factory implements Factory<CircleScanPresenter> {
  private final MembersInjector<CircleScanPresenter> circleScanPresenterMembersInjector;

  private final Provider<DataInteractor> dataInteractorProvider;

  public CircleScanPresenter_Factory(
      MembersInjector<CircleScanPresenter> circleScanPresenterMembersInjector,
      Provider<DataInteractor> dataInteractorProvider) {
    this.circleScanPresenterMembersInjector = circleScanPresenterMembersInjector;
    this.dataInteractorProvider = dataInteractorProvider;
  }

  @Override
  public CircleScanPresenter get() {
    // The constructor argument is resolved before the object exists; field injection then runs on
    // the finished object, and that same reference is returned.
    return MembersInjectors.injectMembers(
        circleScanPresenterMembersInjector, new CircleScanPresenter(dataInteractorProvider.get()));
  }

  public static Factory<CircleScanPresenter> create(
      MembersInjector<CircleScanPresenter> circleScanPresenterMembersInjector,
      Provider<DataInteractor> dataInteractorProvider) {
    return new CircleScanPresenter_Factory(
        circleScanPresenterMembersInjector, dataInteractorProvider);
  }
}
