/*
 * Sets the navigator field of an existing BaseFragment from a Navigator provider; injectMembers
 * throws NullPointerException for a null target, and create() wraps the provider for any view and
 * presenter type pair.
 */
package com.dordaren.moodsmap.presentation.base_mvp.base;

import com.dordaren.moodsmap.presentation.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector<V extends BaseContract.View,
    P extends BaseContract.Presenter<V>>
    implements MembersInjector<BaseFragment<V, P>> {
  private final Provider<Navigator> navigatorProvider;

  public BaseFragment_MembersInjector(Provider<Navigator> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public void injectMembers(BaseFragment<V, P> instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Only the navigator is set here, unlike the activity injector, which also sets a
    // LayoutInflater.
    instance.navigator = navigatorProvider.get();
  }

  public static <V extends BaseContract.View, P extends BaseContract.Presenter<V>>
      MembersInjector<BaseFragment<V, P>> create(Provider<Navigator> navigatorProvider) {
    return new BaseFragment_MembersInjector<V, P>(navigatorProvider);
  }
}
