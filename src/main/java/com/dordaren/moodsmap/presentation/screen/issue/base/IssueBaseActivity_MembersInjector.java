/*
 * Injects the navigator and inflater fields into any IssueBaseActivity, whatever view and
 * presenter types it is parameterised with. Only these two fields are covered, so subclasses that
 * add their own injected fields need their own injector. IssueDisasterActivity_MembersInjector
 * sets the same two fields itself instead of calling this one.
 */
package com.dordaren.moodsmap.presentation.screen.issue.base;

import android.view.LayoutInflater;

import com.dordaren.moodsmap.presentation.base_mvp.base.BaseContract;
import com.dordaren.moodsmap.presentation.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IssueBaseActivity_MembersInjector<V extends BaseContract.View, P extends BaseContract.Presenter<V>>
    implements MembersInjector<IssueBaseActivity<V, P>> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<LayoutInflater> inflaterProvider;

  public IssueBaseActivity_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<LayoutInflater> inflaterProvider) {
    this.navigatorProvider = navigatorProvider;
    this.inflaterProvider = inflaterProvider;
  }

  /**
   * The static create() declares its own V and P type parameters, so callers get a correctly typed
   * injector with the type arguments inferred from the call site.
   */
  public static <V extends BaseContract.View, P extends BaseContract.Presenter<V>> MembersInjector<IssueBaseActivity<V, P>> create(
      Provider<Navigator> navigatorProvider,
      Provider<LayoutInflater> inflaterProvider) {
    return new IssueBaseActivity_MembersInjector<V, P>(navigatorProvider, inflaterProvider);
  }

  @Override
  public void injectMembers(IssueBaseActivity<V, P> instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.navigator = navigatorProvider.get();
    instance.inflater = inflaterProvider.get();
  }
}
