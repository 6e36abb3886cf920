/*
 * Supplies Fetcher objects for Dagger by asking each stored Provider for its dependency on every
 * get() call and passing both into the Fetcher constructor. create() is the static entry point
 * that wraps the two providers in a new factory.
 */
package com.dordaren.moodsmap.domain.fetcher;

import com.dordaren.moodsmap.domain.cache.MemoryCache;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class Fetcher_Factory implements Factory<Fetcher> {
  private final Provider<CompositeDisposable> disposableProvider;

  private final Provider<MemoryCache> memoryCacheProvider;

  public Fetcher_Factory(
      Provider<CompositeDisposable> disposableProvider,
      Provider<MemoryCache> memoryCacheProvider) {
    this.disposableProvider = disposableProvider;
    this.memoryCacheProvider = memoryCacheProvider;
  }

  @Override
  public Fetcher get() {
    // The providers, not this class, decide whether the disposable container and the cache are
    // shared or new. The argument order must match the Fetcher constructor.
    return new Fetcher(disposableProvider.get(), memoryCacheProvider.get());
  }

  public static Factory<Fetcher> create(
      Provider<CompositeDisposable> disposableProvider,
      Provider<MemoryCache> memoryCacheProvider) {
    return new Fetcher_Factory(disposableProvider, memoryCacheProvider);
  }
}
