/*
 * Assigns the navigator, inflater and aboutPresenter fields of an existing AboutActivity. Each
 * value comes from one of three providers captured in the constructor. The injector is made once
 * through create and then applied to each activity instance through injectMembers, which asks the
 * providers for values in field order.
 */
package com.dordaren.moodsmap.presentation.screen.user.about;

import android.view.LayoutInflater;

import com.dordaren.moodsmap.presentation.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AboutActivity_MembersInjector implements MembersInjector<AboutActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<LayoutInflater> inflaterProvider;

  private final Provider<AboutPresenter> aboutPresenterProvider;

  public AboutActivity_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<LayoutInflater> inflaterProvider,
      Provider<AboutPresenter> aboutPresenterProvider) {
    this.navigatorProvider = navigatorProvider;
    this.inflaterProvider = inflaterProvider;
    this.aboutPresenterProvider = aboutPresenterProvider;
  }

  public static MembersInjector<AboutActivity> create(
      Provider<Navigator> navigatorProvider,
      Provider<LayoutInflater> inflaterProvider,
      Provider<AboutPresenter> aboutPresenterProvider) {
    return new AboutActivity_MembersInjector(
        navigatorProvider, inflaterProvider, aboutPresenterProvider);
  }

  @Override
  public void injectMembers(AboutActivity instance) {
    // A null activity fails with NullPointerException before any provider is called and before any
    // field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.navigator = navigatorProvider.get();
    instance.inflater = inflaterProvider.get();
    // aboutPresenter receives an AboutPresenter. Each call takes a fresh get(), so sharing
    // depends on how the provider is bound.
    instance.aboutPresenter = aboutPresenterProvider.get();
  }
}
