/*
 * Injects a Navigator and a LayoutInflater into the fields of an existing BaseActivity. The two
 * providers are kept unresolved and read only inside injectMembers, which rejects a null target
 * and then assigns both fields directly. create() builds an injector for any view and presenter
 * type pair.
 */
package com.dordaren.moodsmap.presentation.base_mvp.base;

import android.view.LayoutInflater;

import com.dordaren.moodsmap.presentation.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector<V extends BaseContract.View,
    P extends BaseContract.Presenter<V>>
    implements MembersInjector<BaseActivity<V, P>> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<LayoutInflater> inflaterProvider;

  public BaseActivity_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<LayoutInflater> inflaterProvider) {
    this.navigatorProvider = navigatorProvider;
    this.inflaterProvider = inflaterProvider;
  }

  @Override
  public void injectMembers(BaseActivity<V, P> instance) {
    // Checked before either provider is called, so a null target fails without resolving any
    // dependency.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field gets whatever its provider returns at this moment; calling injectMembers again
    // replaces both values.
    instance.navigator = navigatorProvider.get();
    instance.inflater = inflaterProvider.get();
  }

  public static <V extends BaseContract.View, P extends BaseContract.Presenter<V>>
      MembersInjector<BaseActivity<V, P>> create(
          Provider<Navigator> navigatorProvider,
          Provider<LayoutInflater> inflaterProvider) {
    return new BaseActivity_MembersInjector<V, P>(navigatorProvider, inflaterProvider);
  }
}
