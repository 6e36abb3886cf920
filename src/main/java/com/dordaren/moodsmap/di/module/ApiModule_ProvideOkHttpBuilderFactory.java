/*
 * Exposes ApiModule.provideOkHttpBuilder to the graph as a Factory. Each get makes the module
 * build a fresh OkHttpClient.Builder and rejects null with a NullPointerException. This class
 * keeps no instance of its own.
 */
package com.dordaren.moodsmap.di.module;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvideOkHttpBuilderFactory implements Factory<OkHttpClient.Builder> {
  private final ApiModule module;

  public ApiModule_ProvideOkHttpBuilderFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient.Builder get() {
    return Preconditions.checkNotNull(
        module.provideOkHttpBuilder(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient.Builder> create(ApiModule module) {
    return new ApiModule_ProvideOkHttpBuilderFactory(module);
  }
}
