/*
 * Builds CityWeatherPresenter instances in two stages. First the constructor receives a
 * DataInteractor taken from its provider. Then the given members injector fills the presenter's
 * remaining injected members before the presenter is returned. Each get() call constructs a new
 * presenter.
 */
package com.dordaren.moodsmap.presentation.screen.weather.fragment;

import com.dordaren.moodsmap.domain.interactor.DataInteractor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CityWeatherPresenter_Factory implements Factory<CityWeatherPresenter> {
  private final MembersInjector<CityWeatherPresenter> cityWeatherPresenterMembersInjector;

  private final Provider<DataInteractor> dataInteractorProvider;

  public CityWeatherPresenter_Factory(
      MembersInjector<CityWeatherPresenter> cityWeatherPresenterMembersInjector,
      Provider<DataInteractor> dataInteractorProvider) {
    this.cityWeatherPresenterMembersInjector = cityWeatherPresenterMembersInjector;
    this.dataInteractorProvider = dataInteractorProvider;
  }

  @Override
  public CityWeatherPresenter get() {
    // Construction must come first because members injection needs an existing object;
    // MembersInjectors.injectMembers runs the injector on the new presenter and returns that same
    // presenter.
    return MembersInjectors.injectMembers(
        cityWeatherPresenterMembersInjector,
        new CityWeatherPresenter(dataInteractorProvider.get()));
  }

  public static Factory<CityWeatherPresenter> create(
      MembersInjector<CityWeatherPresenter> cityWeatherPresenterMembersInjector,
      Provider<DataInteractor> dataInteractorProvider) {
    return new CityWeatherPresenter_Factory(cityWeatherPresenterMembersInjector, dataInteractorProvider);
  }
}
