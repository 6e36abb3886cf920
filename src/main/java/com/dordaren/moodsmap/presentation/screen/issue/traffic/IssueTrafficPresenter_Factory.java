/*
 * Builds a new IssueTrafficPresenter on each get() call. It passes a DataInteractor from its
 * provider into the constructor, then runs the members injector so the presenter's field
 * dependencies are set before return. Because nothing is cached, each call hands out a separate
 * presenter.
 */
package com.dordaren.moodsmap.presentation.screen.issue.traffic;

import com.dordaren.moodsmap.domain.interactor.DataInteractor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class IssueTrafficPresenter_Factory implements Factory<IssueTrafficPresenter> {
  private final MembersInjector<IssueTrafficPresenter> issueTrafficPresenterMembersInjector;

  private final Provider<DataInteractor> dataInteractorProvider;

  public IssueTrafficPresenter_Factory(
      MembersInjector<IssueTrafficPresenter> issueTrafficPresenterMembersInjector,
      Provider<DataInteractor> dataInteractorProvider) {
    this.issueTrafficPresenterMembersInjector = issueTrafficPresenterMembersInjector;
    this.dataInteractorProvider = dataInteractorProvider;
  }

  @Override
  public IssueTrafficPresenter get() {
    // Constructor injection comes before field injection, so the IssueTrafficPresenter constructor
    // cannot rely on the fetcher field. MembersInjectors.injectMembers returns the same instance
    // it received, fully injected.
    return MembersInjectors.injectMembers(
        issueTrafficPresenterMembersInjector, new IssueTrafficPresenter(dataInteractorProvider.get()));
  }

  public static Factory<IssueTrafficPresenter> create(
      MembersInjector<IssueTrafficPresenter> issueTrafficPresenterMembersInjector,
      Provider<DataInteractor> dataInteractorProvider) {
    return new IssueTrafficPresenter_Factory(
        issueTrafficPresenterMembersInjector, dataInteractorProvider);
  }
}
