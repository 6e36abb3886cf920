/*
 * Fills the three injected fields of a ServiceActivity from providers handed in at construction. A
 * caller builds the injector through create or the constructor, then calls injectMembers for each
 * activity instance. Every call asks each provider for a value, so whether instances are shared
 * between activities depends on how those providers are scoped, not on this class.
 */
package com.dordaren.moodsmap.presentation.screen.user.service;

import android.view.LayoutInflater;

import com.dordaren.moodsmap.presentation.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ServiceActivity_MembersInjector implements MembersInjector<ServiceActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<LayoutInflater> inflaterProvider;

  private final Provider<ServicePresenter> servicePresenterProvider;

  public ServiceActivity_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<LayoutInflater> inflaterProvider,
      Provider<ServicePresenter> servicePresenterProvider) {
    this.navigatorProvider = navigatorProvider;
    this.inflaterProvider = inflaterProvider;
    this.servicePresenterProvider = servicePresenterProvider;
  }

  public static MembersInjector<ServiceActivity> create(
      Provider<Navigator> navigatorProvider,
      Provider<LayoutInflater> inflaterProvider,
      Provider<ServicePresenter> servicePresenterProvider) {
    return new ServiceActivity_MembersInjector(
        navigatorProvider, inflaterProvider, servicePresenterProvider);
  }

  @Override
  public void injectMembers(ServiceActivity instance) {
    // A null instance fails fast with NullPointerException before any provider is queried, so no
    // dependency is created for nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.navigator = navigatorProvider.get();
    instance.inflater = inflaterProvider.get();
    instance.servicePresenter = servicePresenterProvider.get();
  }
}
