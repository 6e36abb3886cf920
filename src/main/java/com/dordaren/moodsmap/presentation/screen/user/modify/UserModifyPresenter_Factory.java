/*
 * Produces a UserModifyPresenter by constructing it with a DataInteractor from the stored provider
 * and then running the members injector on it to set its remaining fields. Both steps happen on
 * every get call, so each call yields a separate presenter.
 */
package com.dordaren.moodsmap.presentation.screen.user.modify;

import com.dordaren.moodsmap.domain.interactor.DataInteractor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UserModifyPresenter_Factory implements Factory<UserModifyPresenter> {
  private final MembersInjector<UserModifyPresenter> userModifyPresenterMembersInjector;

  private final Provider<DataInteractor> dataInteractorProvider;

  public UserModifyPresenter_Factory(
      MembersInjector<UserModifyPresenter> userModifyPresenterMembersInjector,
      Provider<DataInteractor> dataInteractorProvider) {
    this.userModifyPresenterMembersInjector = userModifyPresenterMembersInjector;
    this.dataInteractorProvider = dataInteractorProvider;
  }

  @Override
  public UserModifyPresenter get() {
    // The presenter has to exist before field injection can run. MembersInjectors returns that
    // same instance after injecting it.
    return MembersInjectors.injectMembers(
        userModifyPresenterMembersInjector, new UserModifyPresenter(dataInteractorProvider.get()));
  }

  public static Factory<UserModifyPresenter> create(
      MembersInjector<UserModifyPresenter> userModifyPresenterMembersInjector,
      Provider<DataInteractor> dataInteractorProvider) {
    return new UserModifyPresenter_Factory(
        userModifyPresenterMembersInjector, dataInteractorProvider);
  }
}
