/*
 * Produces WarningPresenter instances by calling its no-argument constructor and then running the
 * stored members injector on the result. Each get therefore returns a new presenter whose
 * post-construction fields are already set.
 */
package com.dordaren.moodsmap.presentation.screen.map.warning;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class WarningPresenter_Factory implements Factory<WarningPresenter> {
  private final MembersInjector<WarningPresenter> warningPresenterMembersInjector;

  public WarningPresenter_Factory(MembersInjector<WarningPresenter> warningPresenterMembersInjector) {
    this.warningPresenterMembersInjector = warningPresenterMembersInjector;
  }

  @Override
  public WarningPresenter get() {
    // Injection finishes before the reference leaves get.
    return MembersInjectors.injectMembers(
        warningPresenterMembersInjector, new WarningPresenter());
  }

  public static Factory<WarningPresenter> create(
      MembersInjector<WarningPresenter> warningPresenterMembersInjector) {
    return new WarningPresenter_Factory(warningPresenterMembersInjector);
  }
}
