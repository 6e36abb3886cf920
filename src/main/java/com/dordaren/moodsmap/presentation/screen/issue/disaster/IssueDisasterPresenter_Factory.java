/*
 * Produces IssueDisasterPresenter objects by constructing each one with a DataInteractor from its
 * provider, then passing it through the presenter's members injector before returning it. Each
 * get() call builds a new presenter.
 */
package com.dordaren.moodsmap.presentation.screen.issue.disaster;

import com.dordaren.moodsmap.domain.interactor.DataInteractor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class IssueDisasterPresenter_Factory implements Factory<IssueDisasterPresenter> {
  private final MembersInjector<IssueDisasterPresenter> issueDisasterPresenterMembersInjector;

  private final Provider<DataInteractor> dataInteractorProvider;

  public IssueDisasterPresenter_Factory(
      MembersInjector<IssueDisasterPresenter> issueDisasterPresenterMembersInjector,
      Provider<DataInteractor> dataInteractorProvider) {
    this.issueDisasterPresenterMembersInjector = issueDisasterPresenterMembersInjector;
    this.dataInteractorProvider = dataInteractorProvider;
  }

  @Override
  public IssueDisasterPresenter get() {
    // Construction comes first because the DataInteractor is a constructor argument; field
    // injection then runs on the finished object, and the same reference is returned.
    return MembersInjectors.injectMembers(
        issueDisasterPresenterMembersInjector, new IssueDisasterPresenter(dataInteractorProvider.get()));
  }

  public static Factory<IssueDisasterPresenter> create(
      MembersInjector<IssueDisasterPresenter> issueDisasterPresenterMembersInjector,
      Provider<DataInteractor> dataInteractorProvider) {
    return new IssueDisasterPresenter_Factory(
        issueDisasterPresenterMembersInjector, dataInteractorProvider);
  }
}
