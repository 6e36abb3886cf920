/*
 * Produces a new IssueMoodsPresenter on every get() call. A DataInteractor from its provider goes
 * into the constructor, then the members injector fills the presenter's field dependencies before
 * it is handed back. No instance is kept, so repeated calls give distinct presenters.
 */
package com.dordaren.moodsmap.presentation.screen.issue.moods;

import com.dordaren.moodsmap.domain.interactor.DataInteractor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class IssueMoodsPresenter_Factory implements Factory<IssueMoodsPresenter> {
  private final MembersInjector<IssueMoodsPresenter> issueMoodsPresenterMembersInjector;

  private final Provider<DataInteractor> dataInteractorProvider;

  public IssueMoodsPresenter_Factory(
      MembersInjector<IssueMoodsPresenter> issueMoodsPresenterMembersInjector,
      Provider<DataInteractor> dataInteractorProvider) {
    this.issueMoodsPresenterMembersInjector = issueMoodsPresenterMembersInjector;
    this.dataInteractorProvider = dataInteractorProvider;
  }

  @Override
  public IssueMoodsPresenter get() {
    // Construction happens first and field injection second, so the fetcher field is still unset
    // while the IssueMoodsPresenter constructor runs. MembersInjectors.injectMembers returns the
    // same object it was given.
    return MembersInjectors.injectMembers(
        issueMoodsPresenterMembersInjector, new IssueMoodsPresenter(dataInteractorProvider.get()));
  }

  public static Factory<IssueMoodsPresenter> create(
      MembersInjector<IssueMoodsPresenter> issueMoodsPresenterMembersInjector,
      Provider<DataInteractor> dataInteractorProvider) {
    return new IssueMoodsPresenter_Factory(
        issueMoodsPresenterMembersInjector, dataInteractorProvider);
  }
}
