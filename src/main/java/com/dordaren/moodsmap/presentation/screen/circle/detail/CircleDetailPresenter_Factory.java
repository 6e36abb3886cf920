/*
 * Supplies CircleDetailPresenter instances in two stages: the constructor receives a
 * DataInteractor, and then the members injector fills the presenter's injected fields. get() runs
 * both stages on each request, so every presenter it returns has its constructor argument and its
 * field dependencies set before anyone uses it.
 */
package com.dordaren.moodsmap.presentation.screen.circle.detail;

import com.dordaren.moodsmap.domain.interactor.DataInteractor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CircleDetailPresenter_Factory implements Factory<CircleDetailPresenter> {
  private final MembersInjector<CircleDetailPresenter> circleDetailPresenterMembersInjector;

  private final Provider<DataInteractor> dataInteractorProvider;

  public CircleDetailPresenter_Factory(
      MembersInjector<CircleDetailPresenter> circleDetailPresenterMembersInjector,
      Provider<DataInteractor> dataInteractorProvider) {
    this.circleDetailPresenterMembersInjector = circleDetailPresenterMembersInjector;
    this.dataInteractorProvider = dataInteractorProvider;
  }

  @Override
  public CircleDetailPresenter get() {
    // MembersInjectors.injectMembers runs the injector on the new object and returns that same
    // object, so the interactor is fetched first and field injection happens only after
    // construction.
    return MembersInjectors.injectMembers(
        circleDetailPresenterMembersInjector, new CircleDetailPresenter(dataInteractorProvider.get()));
  }

  public static Factory<CircleDetailPresenter> create(
      MembersInjector<CircleDetailPresenter> circleDetailPresenterMembersInjector,
      Provider<DataInteractor> dataInteractorProvider) {
    return new CircleDetailPresenter_Factory(
        circleDetailPresenterMembersInjector, dataInteractorProvider);
  }
}
