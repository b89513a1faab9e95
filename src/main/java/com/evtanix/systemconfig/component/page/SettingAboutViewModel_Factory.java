/*
 * Builds SettingAboutViewModel instances for Dagger, taking the Context from the stored provider
 * on each get() call, so every call returns a new view model.
 */
package com.evtanix.systemconfig.component.page;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingAboutViewModel_Factory implements Factory<SettingAboutViewModel> {
  private final Provider<Context> contextProvider;

  public SettingAboutViewModel_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SettingAboutViewModel get() {
    return newInstance(contextProvider.get());
  }

  public static SettingAboutViewModel_Factory create(Provider<Context> contextProvider) {
    return new SettingAboutViewModel_Factory(contextProvider);
  }

  /**
   * Static path that constructs the view model directly from a supplied Context.
   */
  public static SettingAboutViewModel newInstance(Context context) {
    return new SettingAboutViewModel(context);
  }
}
