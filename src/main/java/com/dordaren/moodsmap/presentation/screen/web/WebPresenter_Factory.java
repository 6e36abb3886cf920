/*
 * Builds a WebPresenter in two steps. It constructs the presenter with a DataInteractor from its
 * provider, then passes it through the members injector, so its injected fields are filled before
 * the caller receives it.
 */
package com.dordaren.moodsmap.presentation.screen.web;

import com.dordaren.moodsmap.domain.interactor.DataInteractor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/** A {@link Factory} for creating {@link WebPresenter} instances. */
public final class WebPresenter_Factory implements Factory<WebPresenter> {
  private final MembersInjector<WebPresenter> webPresenterMembersInjector;

  private final Provider<DataInteractor> dataInteractorProvider;

  public WebPresenter_Factory(
      MembersInjector<WebPresenter> webPresenterMembersInjector,
      Provider<DataInteractor> dataInteractorProvider) {
    this.webPresenterMembersInjector = webPresenterMembersInjector;
    this.dataInteractorProvider = dataInteractorProvider;
  }

  /**
   * Each call makes a new presenter and asks the interactor provider again. The constructor
   * argument is resolved before any field injection happens.
   */
  @Override
  public WebPresenter get() {
    return MembersInjectors.injectMembers(
        webPresenterMembersInjector, new WebPresenter(dataInteractorProvider.get()));
  }

  /**
   * Same as the constructor, typed as the Factory interface.
   */
  public static Factory<WebPresenter> create(
      MembersInjector<WebPresenter> webPresenterMembersInjector,
      Provider<DataInteractor> dataInteractorProvider) {
    return new WebPresenter_Factory(webPresenterMembersInjector, dataInteractorProvider);
  }
}
