/*
 * Produces UserPresenter objects. get() uses the no-argument constructor, while the sibling
 * presenter factories pass a DataInteractor, then applies the stored members injector before
 * returning the presenter.
 */
package com.dordaren.moodsmap.presentation.screen.user;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class UserPresenter_Factory implements Factory<UserPresenter> {
  private final MembersInjector<UserPresenter> userPresenterMembersInjector;

  public UserPresenter_Factory(MembersInjector<UserPresenter> userPresenterMembersInjector) {
    this.userPresenterMembersInjector = userPresenterMembersInjector;
  }

  @Override
  public UserPresenter get() {
    // Each call creates a separate UserPresenter; this factory keeps nothing between calls.
    return MembersInjectors.injectMembers(userPresenterMembersInjector, new UserPresenter());
  }

  public static Factory<UserPresenter> create(
      MembersInjector<UserPresenter> userPresenterMembersInjector) {
    return new UserPresenter_Factory(userPresenterMembersInjector);
  }
}
