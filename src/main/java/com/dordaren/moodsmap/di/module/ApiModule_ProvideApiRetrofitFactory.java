/*
 * Exposes ApiModule.provideApiRetrofit to the graph as a Factory. It holds one provider for each
 * input: the Retrofit builder, the OkHttp builder and the endpoint string. On every get it fetches
 * all three and lets the module assemble the Retrofit. A null result fails with a
 * NullPointerException.
 */
package com.dordaren.moodsmap.di.module;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvideApiRetrofitFactory implements Factory<Retrofit> {
  private final ApiModule module;

  private final Provider<Retrofit.Builder> builderProvider;

  private final Provider<OkHttpClient.Builder> okHttpBuilderProvider;

  private final Provider<String> endpointProvider;

  public ApiModule_ProvideApiRetrofitFactory(ApiModule module, Provider<Retrofit.Builder> builderProvider, Provider<OkHttpClient.Builder> okHttpBuilderProvider, Provider<String> endpointProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.okHttpBuilderProvider = okHttpBuilderProvider;
    this.endpointProvider = endpointProvider;
  }

  @Override
  public Retrofit get() {
    // Arguments are taken from the providers in order (builder, OkHttp builder, endpoint) on each
    // call. Nothing is kept between calls, so each get assembles a Retrofit from whatever those
    // providers return.
    return Preconditions.checkNotNull(
        module.provideApiRetrofit(builderProvider.get(), okHttpBuilderProvider.get(), endpointProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(ApiModule module, Provider<Retrofit.Builder> builderProvider, Provider<OkHttpClient.Builder> okHttpBuilderProvider, Provider<String> endpointProvider) {
    return new ApiModule_ProvideApiRetrofitFactory(module, builderProvider, okHttpBuilderProvider, endpointProvider);
  }
}
