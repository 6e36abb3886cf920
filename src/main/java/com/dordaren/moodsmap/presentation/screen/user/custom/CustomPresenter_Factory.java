/*
 * Builds a CustomPresenter in two phases: it constructs one with a DataInteractor taken from its
 * provider, then hands it to the members injector to fill the injected fields. Each get call
 * repeats both steps and yields a fresh instance.
 */
package com.dordaren.moodsmap.presentation.screen.user.custom;

import com.dordaren.moodsmap.domain.interactor.DataInteractor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CustomPresenter_Factory implements Factory<CustomPresenter> {
  private final MembersInjector<CustomPresenter> customPresenterMembersInjector;

  private final Provider<DataInteractor> dataInteractorProvider;

  public CustomPresenter_Factory(
      MembersInjector<CustomPresenter> customPresenterMembersInjector,
      Provider<DataInteractor> dataInteractorProvider) {
    this.customPresenterMembersInjector = customPresenterMembersInjector;
    this.dataInteractorProvider = dataInteractorProvider;
  }

  @Override
  public CustomPresenter get() {
    // Constructor injection comes first, so the presenter's constructor runs before the injector
    // sets its fetcher; MembersInjectors.injectMembers returns the same instance it injected.
    return MembersInjectors.injectMembers(
        customPresenterMembersInjector, new CustomPresenter(dataInteractorProvider.get()));
  }

  public static Factory<CustomPresenter> create(
      MembersInjector<CustomPresenter> customPresenterMembersInjector,
      Provider<DataInteractor> dataInteractorProvider) {
    return new CustomPresenter_Factory(customPresenterMembersInjector, dataInteractorProvider);
  }
}
