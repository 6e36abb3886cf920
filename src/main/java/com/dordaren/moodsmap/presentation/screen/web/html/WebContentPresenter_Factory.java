/*
 * Builds a WebContentPresenter in two steps. It constructs the presenter with a DataInteractor
 * taken from its provider, then runs the members injector over it, so its injected fields are set
 * before get returns.
 */
package com.dordaren.moodsmap.presentation.screen.web.html;

import com.dordaren.moodsmap.domain.interactor.DataInteractor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/** A {@link Factory} for creating {@link WebContentPresenter} instances. */
public final class WebContentPresenter_Factory implements Factory<WebContentPresenter> {
  private final MembersInjector<WebContentPresenter> webContentPresenterMembersInjector;

  private final Provider<DataInteractor> dataInteractorProvider;

  public WebContentPresenter_Factory(
      MembersInjector<WebContentPresenter> webContentPresenterMembersInjector,
      Provider<DataInteractor> dataInteractorProvider) {
    this.webContentPresenterMembersInjector = webContentPresenterMembersInjector;
    this.dataInteractorProvider = dataInteractorProvider;
  }

  /**
   * Every call yields a new presenter and fetches the interactor again. The constructor dependency
   * is resolved first, field injection second.
   */
  @Override
  public WebContentPresenter get() {
    return MembersInjectors.injectMembers(
        webContentPresenterMembersInjector, new WebContentPresenter(dataInteractorProvider.get()));
  }

  /**
   * Same as calling the constructor, but typed as the Factory interface.
   */
  public static Factory<WebContentPresenter> create(
      MembersInjector<WebContentPresenter> webContentPresenterMembersInjector,
      Provider<DataInteractor> dataInteractorProvider) {
    return new WebContentPresenter_Factory(webContentPresenterMembersInjector, dataInteractorProvider);
  }
}
