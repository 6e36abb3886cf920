/*
 * Creates SplashPresenter objects. get() constructs a new presenter around a DataInteractor pulled
 * from its provider. It then runs the stored members injector over that presenter so its
 * field-injected dependencies are set before the caller receives it.
 */
package com.dordaren.moodsmap.presentation.screen.splash;

import com.dordaren.moodsmap.domain.interactor.DataInteractor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SplashPresenter_Factory implements Factory<SplashPresenter> {
  private final MembersInjector<SplashPresenter> splashPresenterMembersInjector;

  private final Provider<DataInteractor> dataInteractorProvider;

  public SplashPresenter_Factory(
      MembersInjector<SplashPresenter> splashPresenterMembersInjector,
      Provider<DataInteractor> dataInteractorProvider) {
    this.splashPresenterMembersInjector = splashPresenterMembersInjector;
    this.dataInteractorProvider = dataInteractorProvider;
  }

  @Override
  public SplashPresenter get() {
    // Field injection comes after construction, so the injected fetcher is still unset while the
    // SplashPresenter constructor runs.
    return MembersInjectors.injectMembers(
        splashPresenterMembersInjector, new SplashPresenter(dataInteractorProvider.get()));
  }

  public static Factory<SplashPresenter> create(
      MembersInjector<SplashPresenter> splashPresenterMembersInjector,
      Provider<DataInteractor> dataInteractorProvider) {
    return new SplashPresenter_Factory(splashPresenterMembersInjector, dataInteractorProvider);
  }
}
