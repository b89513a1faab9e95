/*
 * Produces FirstPageSettingViewModel instances for Dagger from the Context its provider returns.
 * get resolves the provider on each call and hands the result to newInstance. Nothing is cached,
 * so every call yields a new view model.
 */
package com.evtanix.systemconfig.component.page;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirstPageSettingViewModel_Factory implements Factory<FirstPageSettingViewModel> {
  private final Provider<Context> contextProvider;

  public FirstPageSettingViewModel_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FirstPageSettingViewModel get() {
    return newInstance(contextProvider.get());
  }

  public static FirstPageSettingViewModel_Factory create(Provider<Context> contextProvider) {
    return new FirstPageSettingViewModel_Factory(contextProvider);
  }

  /**
   * Can be called directly with a Context, skipping the provider.
   */
  public static FirstPageSettingViewModel newInstance(Context context) {
    return new FirstPageSettingViewModel(context);
  }
}
