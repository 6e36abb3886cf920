/*
 * Builds a new IssueWarningPresenter on each get() call. It asks dataInteractorProvider for a
 * DataInteractor, passes that to the constructor, then hands the object to the stored members
 * injector before returning it.
 */
package com.dordaren.moodsmap.presentation.screen.issue.warning;

import com.dordaren.moodsmap.domain.interactor.DataInteractor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class IssueWarningPresenter_Factory implements Factory<IssueWarningPresenter> {
  private final MembersInjector<IssueWarningPresenter> issueWarningPresenterMembersInjector;

  private final Provider<DataInteractor> dataInteractorProvider;

  public IssueWarningPresenter_Factory(
      MembersInjector<IssueWarningPresenter> issueWarningPresenterMembersInjector,
      Provider<DataInteractor> dataInteractorProvider) {
    this.issueWarningPresenterMembersInjector = issueWarningPresenterMembersInjector;
    this.dataInteractorProvider = dataInteractorProvider;
  }

  @Override
  public IssueWarningPresenter get() {
    // MembersInjectors.injectMembers runs the injector on the new presenter and returns that same
    // object. Any field the injector sets is therefore still unset while the constructor runs and
    // is filled only afterwards.
    return MembersInjectors.injectMembers(
        issueWarningPresenterMembersInjector,
        new IssueWarningPresenter(dataInteractorProvider.get()));
  }

  public static Factory<IssueWarningPresenter> create(
      MembersInjector<IssueWarningPresenter> issueWarningPresenterMembersInjector,
      Provider<DataInteractor> dataInteractorProvider) {
    return new IssueWarningPresenter_Factory(
        issueWarningPresenterMembersInjector, dataInteractorProvider);
  }
}
