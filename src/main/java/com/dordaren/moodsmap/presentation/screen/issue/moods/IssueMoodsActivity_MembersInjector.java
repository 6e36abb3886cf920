/*
 * Fills an IssueMoodsActivity's injectable fields from three providers kept at construction.
 * injectMembers takes a Navigator, a LayoutInflater and an IssueMoodsPresenter in that order and
 * assigns each one directly, so the activity must already exist when this runs. The static
 * injectMoodsPresenter sets only the presenter. Each get() call asks its provider afresh, so any
 * sharing of instances comes from the providers passed in.
 */
package com.dordaren.moodsmap.presentation.screen.issue.moods;

import android.view.LayoutInflater;

import com.dordaren.moodsmap.presentation.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IssueMoodsActivity_MembersInjector implements MembersInjector<IssueMoodsActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<LayoutInflater> inflaterProvider;

  private final Provider<IssueMoodsPresenter> moodsPresenterProvider;

  public IssueMoodsActivity_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<LayoutInflater> inflaterProvider,
      Provider<IssueMoodsPresenter> moodsPresenterProvider) {
    this.navigatorProvider = navigatorProvider;
    this.inflaterProvider = inflaterProvider;
    this.moodsPresenterProvider = moodsPresenterProvider;
  }

  public static MembersInjector<IssueMoodsActivity> create(
      Provider<Navigator> navigatorProvider,
      Provider<LayoutInflater> inflaterProvider,
      Provider<IssueMoodsPresenter> moodsPresenterProvider) {
    return new IssueMoodsActivity_MembersInjector(
        navigatorProvider, inflaterProvider, moodsPresenterProvider);
  }

  @Override
  public void injectMembers(IssueMoodsActivity instance) {
    // A null activity is refused before any provider is asked, so no dependencies are created for
    // it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.navigator = navigatorProvider.get();
    instance.inflater = inflaterProvider.get();
    instance.moodsPresenter = moodsPresenterProvider.get();
  }

  /**
   * Overwrites only moodsPresenter and skips the null check, so a null instance still triggers the
   * provider before the assignment throws NullPointerException.
   */
  public static void injectMoodsPresenter(
      IssueMoodsActivity instance, Provider<IssueMoodsPresenter> moodsPresenterProvider) {
    instance.moodsPresenter = moodsPresenterProvider.get();
  }
}
