/*
 * Fills the navigator, inflater and presenter fields of a WebContentActivity from the providers
 * held here. Each injectMembers call asks every provider once, so whether activities share an
 * object depends only on what that provider returns.
 */
package com.dordaren.moodsmap.presentation.screen.web.html;

import android.view.LayoutInflater;

import com.dordaren.moodsmap.presentation.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the navigator, inflater and presenter fields of an existing WebContentActivity; it never
 * creates the activity.
 */
public final class WebContentActivity_MembersInjector implements MembersInjector<WebContentActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<LayoutInflater> inflaterProvider;

  private final Provider<WebContentPresenter> webContentPresenterProvider;

  /**
   * Only keeps the three providers; no object is created while building this injector.
   */
  public WebContentActivity_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<LayoutInflater> inflaterProvider,
      Provider<WebContentPresenter> webContentPresenterProvider) {
    this.navigatorProvider = navigatorProvider;
    this.inflaterProvider = inflaterProvider;
    this.webContentPresenterProvider = webContentPresenterProvider;
  }

  public static MembersInjector<WebContentActivity> create(
      Provider<Navigator> navigatorProvider,
      Provider<LayoutInflater> inflaterProvider,
      Provider<WebContentPresenter> webContentPresenterProvider) {
    return new WebContentActivity_MembersInjector(
        navigatorProvider, inflaterProvider, webContentPresenterProvider);
  }

  @Override
  public void injectMembers(WebContentActivity instance) {
    // A null activity throws NullPointerException straight away, so no provider is called for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assignments run navigator, inflater, then presenter. An exception from one provider leaves
    // the later fields unset.
    instance.navigator = navigatorProvider.get();
    instance.inflater = inflaterProvider.get();
    instance.webContentPresenter = webContentPresenterProvider.get();
  }
}
