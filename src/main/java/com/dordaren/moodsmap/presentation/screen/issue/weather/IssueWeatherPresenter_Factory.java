/*
 * Builds a new IssueWeatherPresenter on each get() call. It takes a DataInteractor from
 * dataInteractorProvider for the constructor, then runs the stored members injector on the result
 * and returns it.
 */
package com.dordaren.moodsmap.presentation.screen.issue.weather;

import com.dordaren.moodsmap.domain.interactor.DataInteractor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class IssueWeatherPresenter_Factory implements Factory<IssueWeatherPresenter> {
  private final MembersInjector<IssueWeatherPresenter> issueWeatherPresenterMembersInjector;

  private final Provider<DataInteractor> dataInteractorProvider;

  public IssueWeatherPresenter_Factory(
      MembersInjector<IssueWeatherPresenter> issueWeatherPresenterMembersInjector,
      Provider<DataInteractor> dataInteractorProvider) {
    this.issueWeatherPresenterMembersInjector = issueWeatherPresenterMembersInjector;
    this.dataInteractorProvider = dataInteractorProvider;
  }

  @Override
  public IssueWeatherPresenter get() {
    // The interactor is fetched and the constructor finishes before the injector runs.
    // MembersInjectors.injectMembers returns the same presenter it was given, so injected fields
    // are never visible from inside the constructor.
    return MembersInjectors.injectMembers(
        issueWeatherPresenterMembersInjector,
        new IssueWeatherPresenter(dataInteractorProvider.get()));
  }

  public static Factory<IssueWeatherPresenter> create(
      MembersInjector<IssueWeatherPresenter> issueWeatherPresenterMembersInjector,
      Provider<DataInteractor> dataInteractorProvider) {
    return new IssueWeatherPresenter_Factory(
        issueWeatherPresenterMembersInjector, dataInteractorProvider);
  }
}
