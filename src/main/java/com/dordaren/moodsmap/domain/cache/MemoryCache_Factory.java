/*
 * Builds MemoryCache instances for Dagger: get() constructs one with the no-argument constructor,
 * then runs the stored members injector on it, so its injected fields are filled before it is
 * returned.
 */
package com.dordaren.moodsmap.domain.cache;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class MemoryCache_Factory implements Factory<MemoryCache> {
  private final MembersInjector<MemoryCache> memoryCacheMembersInjector;

  public MemoryCache_Factory(MembersInjector<MemoryCache> memoryCacheMembersInjector) {
    this.memoryCacheMembersInjector = memoryCacheMembersInjector;
  }

  @Override
  public MemoryCache get() {
    // injectMembers applies the injector to the new object and hands back that same object.
    return MembersInjectors.injectMembers(
        memoryCacheMembersInjector, new MemoryCache());
  }

  public static Factory<MemoryCache> create(
      MembersInjector<MemoryCache> memoryCacheMembersInjector) {
    return new MemoryCache_Factory(memoryCacheMembersInjector);
  }
}
