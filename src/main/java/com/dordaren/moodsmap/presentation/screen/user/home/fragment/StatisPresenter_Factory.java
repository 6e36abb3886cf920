/*
 * Creates a StatisPresenter with its no-argument constructor and then runs the members injector on
 * it. Every get therefore returns a new presenter whose fields are already set. No constructor
 * dependency is needed, unlike the other presenter factories here.
 */
package com.dordaren.moodsmap.presentation.screen.user.home.fragment;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class StatisPresenter_Factory implements Factory<StatisPresenter> {
  private final MembersInjector<StatisPresenter> statisPresenterMembersInjector;

  public StatisPresenter_Factory(
      MembersInjector<StatisPresenter> statisPresenterMembersInjector) {
    this.statisPresenterMembersInjector = statisPresenterMembersInjector;
  }

  @Override
  public StatisPresenter get() {
    // Field injection runs on the freshly built instance, and that instance is what get returns.
    return MembersInjectors.injectMembers(
        statisPresenterMembersInjector, new StatisPresenter());
  }

  public static Factory<StatisPresenter> create(
      MembersInjector<StatisPresenter> statisPresenterMembersInjector) {
    return new StatisPresenter_Factory(statisPresenterMembersInjector);
  }
}
