/*
 * Builds the network stack as singletons: fresh Retrofit and OkHttp builders, a base URL, and a
 * Retrofit that joins them, from which the ApiService is created. A single CompositeDisposable is
 * also provided for the whole graph.
 */
package com.dordaren.moodsmap.di.module

import com.dordaren.moodsmap.domain.api.ApiService
import com.dordaren.moodsmap.domain.api.ParamsInterceptor
import com.dordaren.moodsmap.domain.constant.ApiConstants
import dagger.Module
import dagger.Provides
import io.reactivex.disposables.CompositeDisposable
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import javax.inject.Singleton

@Module
class ApiModule {

    companion object {
        /** System property that points the app at another backend, e.g. the stand-in on this machine. */
        const val ENDPOINT_PROPERTY = "moodsmap.api.endpoint"
    }

    @Provides
    @Singleton
    fun provideCompositeDisposable(): CompositeDisposable = CompositeDisposable()

    @Provides
    @Singleton
    fun provideRetrofitBuilder(): Retrofit.Builder = Retrofit.Builder()

    @Provides
    @Singleton
    fun provideOkHttpBuilder(): OkHttpClient.Builder = OkHttpClient.Builder()

    /**
     * A set system property takes precedence over ApiConstants.API_ENDPOINT. Because the result is
     * a singleton, setting the property after the first lookup has no effect. Retrofit rejects a
     * base URL whose path does not end in a slash, so the property value needs one.
     */
    @Provides
    @Singleton
    fun apiEndpoint(): String = System.getProperty(ENDPOINT_PROPERTY) ?: ApiConstants.API_ENDPOINT

    /**
     * addInterceptor changes the shared singleton OkHttp builder itself, so any other client later
     * built from that builder also carries ParamsInterceptor. Gson converts bodies, and the
     * RxJava2 adapter lets ApiService methods return Rx types.
     */
    @Provides
    @Singleton
    fun provideApiRetrofit(builder: Retrofit.Builder, okHttpBuilder: OkHttpClient.Builder, endpoint: String): Retrofit =
            builder.baseUrl(endpoint)
                    .client(okHttpBuilder.addInterceptor(ParamsInterceptor()).build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()

    @Provides
    @Singleton
    fun provideApiService(retrofit: Retrofit): ApiService = retrofit.create(ApiService::class.java)
}
