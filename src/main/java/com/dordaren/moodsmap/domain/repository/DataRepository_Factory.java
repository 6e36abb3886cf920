/*
 * Produces a DataRepository by resolving the ApiService provider when get() is called and passing
 * the result to the constructor; create() wraps the provider in a new factory instance.
 */
package com.dordaren.moodsmap.domain.repository;

import com.dordaren.moodsmap.domain.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataRepository_Factory implements Factory<DataRepository> {
  private final Provider<ApiService> apiServiceProvider;

  public DataRepository_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public DataRepository get() {
    return new DataRepository(apiServiceProvider.get());
  }

  public static Factory<DataRepository> create(Provider<ApiService> apiServiceProvider) {
    return new DataRepository_Factory(apiServiceProvider);
  }
}
