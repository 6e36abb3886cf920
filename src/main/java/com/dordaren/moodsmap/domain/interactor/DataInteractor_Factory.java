/*
 * Creates DataInteractor objects on demand: each get() pulls a DataRepository and a MemoryCache
 * from the held providers and passes them to the constructor. The providers are stored unresolved,
 * so nothing is fetched until get() runs.
 */
package com.dordaren.moodsmap.domain.interactor;

import com.dordaren.moodsmap.domain.cache.MemoryCache;
import com.dordaren.moodsmap.domain.repository.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataInteractor_Factory implements Factory<DataInteractor> {
  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<MemoryCache> memoryCacheProvider;

  public DataInteractor_Factory(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<MemoryCache> memoryCacheProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.memoryCacheProvider = memoryCacheProvider;
  }

  @Override
  public DataInteractor get() {
    // The repository comes first and the cache second, matching the parameter order of the
    // DataInteractor constructor.
    return new DataInteractor(
        dataRepositoryProvider.get(), memoryCacheProvider.get());
  }

  public static Factory<DataInteractor> create(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<MemoryCache> memoryCacheProvider) {
    return new DataInteractor_Factory(dataRepositoryProvider, memoryCacheProvider);
  }
}
