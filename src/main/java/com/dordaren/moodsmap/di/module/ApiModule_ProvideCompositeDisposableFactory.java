/*
 * Exposes ApiModule.provideCompositeDisposable to the graph as a Factory. Each get calls the
 * module, which constructs a new CompositeDisposable. Reuse of one instance therefore rests on the
 * @Singleton scope of the binding, not on this class.
 */
package com.dordaren.moodsmap.di.module;

import io.reactivex.disposables.CompositeDisposable;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvideCompositeDisposableFactory implements Factory<CompositeDisposable> {
  private final ApiModule module;

  public ApiModule_ProvideCompositeDisposableFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public CompositeDisposable get() {
    return Preconditions.checkNotNull(
        module.provideCompositeDisposable(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CompositeDisposable> create(ApiModule module) {
    return new ApiModule_ProvideCompositeDisposableFactory(module);
  }
}
