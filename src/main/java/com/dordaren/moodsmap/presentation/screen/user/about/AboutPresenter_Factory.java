/*
 * Builds AboutPresenter objects. get() first constructs a presenter from a DataInteractor obtained
 * from its provider. It then runs the stored members injector on the new presenter and returns it
 * with its field dependencies filled.
 */
package com.dordaren.moodsmap.presentation.screen.user.about;

import com.dordaren.moodsmap.domain.interactor.DataInteractor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AboutPresenter_Factory implements Factory<AboutPresenter> {
  private final MembersInjector<AboutPresenter> aboutPresenterMembersInjector;

  private final Provider<DataInteractor> dataInteractorProvider;

  public AboutPresenter_Factory(
      MembersInjector<AboutPresenter> aboutPresenterMembersInjector,
      Provider<DataInteractor> dataInteractorProvider) {
    this.aboutPresenterMembersInjector = aboutPresenterMembersInjector;
    this.dataInteractorProvider = dataInteractorProvider;
  }

  @Override
  public AboutPresenter get() {
    // Because construction precedes member injection, the AboutPresenter constructor runs before
    // its fetcher field has been set.
    return MembersInjectors.injectMembers(
        aboutPresenterMembersInjector, new AboutPresenter(dataInteractorProvider.get()));
  }

  public static Factory<AboutPresenter> create(
      MembersInjector<AboutPresenter> aboutPresenterMembersInjector,
      Provider<DataInteractor> dataInteractorProvider) {
    return new AboutPresenter_Factory(aboutPresenterMembersInjector, dataInteractorProvider);
  }
}
