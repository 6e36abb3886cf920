/*
 * Exposes ApiModule.apiEndpoint to the graph as a Factory of String. Every get calls the module
 * again, and a null is turned into a NullPointerException. create builds the factory for a module.
 */
package com.dordaren.moodsmap.di.module;


import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ApiEndpointFactory implements Factory<String> {
  private final ApiModule module;

  public ApiModule_ApiEndpointFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return Preconditions.checkNotNull(
        module.apiEndpoint(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(ApiModule module) {
    return new ApiModule_ApiEndpointFactory(module);
  }
}
