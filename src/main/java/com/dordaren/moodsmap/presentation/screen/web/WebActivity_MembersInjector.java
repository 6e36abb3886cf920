/*
 * Sets three fields of a WebActivity from the providers held here. Each injectMembers call asks
 * every provider once, so two activities share an object only when that provider hands back the
 * same one.
 */
package com.dordaren.moodsmap.presentation.screen.web;

import android.view.LayoutInflater;

import com.dordaren.moodsmap.presentation.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the navigator, inflater and presenter fields of an existing WebActivity; it never
 * creates the activity.
 */
public final class WebActivity_MembersInjector implements MembersInjector<WebActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<LayoutInflater> inflaterProvider;

  private final Provider<WebPresenter> webPresenterProvider;

  /**
   * Only stores the providers; none is called until injectMembers runs.
   */
  public WebActivity_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<LayoutInflater> inflaterProvider,
      Provider<WebPresenter> webPresenterProvider) {
    this.navigatorProvider = navigatorProvider;
    this.inflaterProvider = inflaterProvider;
    this.webPresenterProvider = webPresenterProvider;
  }

  public static MembersInjector<WebActivity> create(
      Provider<Navigator> navigatorProvider,
      Provider<LayoutInflater> inflaterProvider,
      Provider<WebPresenter> webPresenterProvider) {
    return new WebActivity_MembersInjector(
        navigatorProvider, inflaterProvider, webPresenterProvider);
  }

  @Override
  public void injectMembers(WebActivity instance) {
    // A null activity fails at once with NullPointerException, before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in the order navigator, inflater, presenter. If one provider throws, the
    // fields after it are left unset.
    instance.navigator = navigatorProvider.get();
    instance.inflater = inflaterProvider.get();
    instance.webPresenter = webPresenterProvider.get();
  }
}
