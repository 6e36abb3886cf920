/*
 * Fills the navigator, layout inflater and presenter fields of an existing ConnectActivity from
 * Providers kept since construction. The injector is built through create or the constructor, and
 * injectMembers is then called once for each activity; the providers are asked for values only
 * during that call.
 */
package com.dordaren.moodsmap.presentation.screen.user.connect;

import android.view.LayoutInflater;

import com.dordaren.moodsmap.presentation.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConnectActivity_MembersInjector implements MembersInjector<ConnectActivity> {
  private final Provider<Navigator> navigatorProvider;
  private final Provider<LayoutInflater> inflaterProvider;
  private final Provider<ConnectPresenter> connectPresenterProvider;

  public ConnectActivity_MembersInjector(Provider<Navigator> navigatorProvider,
      Provider<LayoutInflater> inflaterProvider,
      Provider<ConnectPresenter> connectPresenterProvider) {
    this.navigatorProvider = navigatorProvider;
    this.inflaterProvider = inflaterProvider;
    this.connectPresenterProvider = connectPresenterProvider;
  }

  public static MembersInjector<ConnectActivity> create(Provider<Navigator> navigatorProvider,
      Provider<LayoutInflater> inflaterProvider,
      Provider<ConnectPresenter> connectPresenterProvider) {
    return new ConnectActivity_MembersInjector(
        navigatorProvider, inflaterProvider, connectPresenterProvider);
  }

  @Override
  public void injectMembers(ConnectActivity instance) {
    // A null activity throws NullPointerException before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // These fields are assigned directly, so none of them can be private; the providers are read
    // in the order navigator, inflater, presenter.
    instance.navigator = navigatorProvider.get();
    instance.inflater = inflaterProvider.get();
    instance.connectPresenter = connectPresenterProvider.get();
  }
}
