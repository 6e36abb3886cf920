/*
 * Fills the navigator, inflater and presenter fields of an already constructed
 * CircleDetailActivity from three providers. create() wraps the providers once, and injectMembers
 * is then applied to each activity instance, so those fields stay null until injection has run.
 * The fields are written directly, which needs them to be reachable from this package.
 */
package com.dordaren.moodsmap.presentation.screen.circle.detail;

import android.view.LayoutInflater;

import com.dordaren.moodsmap.presentation.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CircleDetailActivity_MembersInjector implements MembersInjector<CircleDetailActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<LayoutInflater> inflaterProvider;

  private final Provider<CircleDetailPresenter> circleDetailPresenterProvider;

  public CircleDetailActivity_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<LayoutInflater> inflaterProvider,
      Provider<CircleDetailPresenter> circleDetailPresenterProvider) {
    this.navigatorProvider = navigatorProvider;
    this.inflaterProvider = inflaterProvider;
    this.circleDetailPresenterProvider = circleDetailPresenterProvider;
  }

  public static MembersInjector<CircleDetailActivity> create(
      Provider<Navigator> navigatorProvider,
      Provider<LayoutInflater> inflaterProvider,
      Provider<CircleDetailPresenter> circleDetailPresenterProvider) {
    return new CircleDetailActivity_MembersInjector(
        navigatorProvider, inflaterProvider, circleDetailPresenterProvider);
  }

  @Override
  public void injectMembers(CircleDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field gets a fresh get() result on every injection, so injecting the same activity
    // twice replaces all three references.
    instance.navigator = navigatorProvider.get();
    instance.inflater = inflaterProvider.get();
    instance.circleDetailPresenter = circleDetailPresenterProvider.get();
  }
}
