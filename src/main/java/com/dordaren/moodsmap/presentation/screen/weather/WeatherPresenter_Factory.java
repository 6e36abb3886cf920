/*
 * Builds WeatherPresenter instances in two steps: constructor injection with a DataInteractor,
 * then field injection through the supplied members injector. Each get call makes a new presenter
 * and asks dataInteractorProvider for a value again.
 */
package com.dordaren.moodsmap.presentation.screen.weather;

import com.dordaren.moodsmap.domain.interactor.DataInteractor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/** A {@link Factory} for creating {@link WeatherPresenter} instances. */
public final class WeatherPresenter_Factory implements Factory<WeatherPresenter> {
  private final MembersInjector<WeatherPresenter> weatherPresenterMembersInjector;

  private final Provider<DataInteractor> dataInteractorProvider;

  public WeatherPresenter_Factory(
      MembersInjector<WeatherPresenter> weatherPresenterMembersInjector,
      Provider<DataInteractor> dataInteractorProvider) {
    this.weatherPresenterMembersInjector = weatherPresenterMembersInjector;
    this.dataInteractorProvider = dataInteractorProvider;
  }

  @Override
  public WeatherPresenter get() {
    // The presenter is constructed first and only then handed to the members injector, so fields
    // filled there, such as the fetcher, are still unset while the constructor runs.
    return MembersInjectors.injectMembers(
        weatherPresenterMembersInjector, new WeatherPresenter(dataInteractorProvider.get()));
  }

  public static Factory<WeatherPresenter> create(
      MembersInjector<WeatherPresenter> weatherPresenterMembersInjector,
      Provider<DataInteractor> dataInteractorProvider) {
    return new WeatherPresenter_Factory(weatherPresenterMembersInjector, dataInteractorProvider);
  }
}
