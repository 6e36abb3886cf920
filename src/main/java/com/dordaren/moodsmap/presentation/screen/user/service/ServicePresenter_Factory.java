/*
 * Builds ServicePresenter instances in two steps: constructor injection with a DataInteractor,
 * then field injection through the supplied members injector. Each get call makes a new presenter
 * and asks dataInteractorProvider for a value again.
 */
package com.dordaren.moodsmap.presentation.screen.user.service;

import com.dordaren.moodsmap.domain.interactor.DataInteractor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/** A {@link Factory} for creating {@link ServicePresenter} instances. */
public final class ServicePresenter_Factory implements Factory<ServicePresenter> {
  private final MembersInjector<ServicePresenter> servicePresenterMembersInjector;

  private final Provider<DataInteractor> dataInteractorProvider;

  public ServicePresenter_Factory(
      MembersInjector<ServicePresenter> servicePresenterMembersInjector,
      Provider<DataInteractor> dataInteractorProvider) {
    this.servicePresenterMembersInjector = servicePresenterMembersInjector;
    this.dataInteractorProvider = dataInteractorProvider;
  }

  @Override
  public ServicePresenter get() {
    // The presenter is constructed first and only then handed to the members injector, so fields
    // filled there, such as the fetcher, are still unset while the constructor runs.
    return MembersInjectors.injectMembers(
        servicePresenterMembersInjector, new ServicePresenter(dataInteractorProvider.get()));
  }

  public static Factory<ServicePresenter> create(
      MembersInjector<ServicePresenter> servicePresenterMembersInjector,
      Provider<DataInteractor> dataInteractorProvider) {
    return new ServicePresenter_Factory(servicePresenterMembersInjector, dataInteractorProvider);
  }
}
