/*
 * Produces a MoodsPresenter by constructing it with a DataInteractor from the stored provider and
 * then running the members injector on the new object. Both steps happen on every get call, so
 * callers never receive a shared presenter from this factory.
 */
package com.dordaren.moodsmap.presentation.screen.user.home.fragment;

import com.dordaren.moodsmap.domain.interactor.DataInteractor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MoodsPresenter_Factory implements Factory<MoodsPresenter> {
  private final MembersInjector<MoodsPresenter> moodsPresenterMembersInjector;

  private final Provider<DataInteractor> dataInteractorProvider;

  public MoodsPresenter_Factory(
      MembersInjector<MoodsPresenter> moodsPresenterMembersInjector,
      Provider<DataInteractor> dataInteractorProvider) {
    this.moodsPresenterMembersInjector = moodsPresenterMembersInjector;
    this.dataInteractorProvider = dataInteractorProvider;
  }

  @Override
  public MoodsPresenter get() {
    // The instance must exist before its fields can be injected. The value returned by
    // MembersInjectors is what the caller gets.
    return MembersInjectors.injectMembers(
        moodsPresenterMembersInjector, new MoodsPresenter(dataInteractorProvider.get()));
  }

  public static Factory<MoodsPresenter> create(
      MembersInjector<MoodsPresenter> moodsPresenterMembersInjector,
      Provider<DataInteractor> dataInteractorProvider) {
    return new MoodsPresenter_Factory(moodsPresenterMembersInjector, dataInteractorProvider);
  }
}
