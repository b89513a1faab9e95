/*
 * Builds SystemConfigViewModel instances for Dagger, taking the Context from the stored provider
 * on each get() call, so every call returns a new view model.
 */
package com.evtanix.systemconfig.component.page;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SystemConfigViewModel_Factory implements Factory<SystemConfigViewModel> {
  private final Provider<Context> contextProvider;

  public SystemConfigViewModel_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SystemConfigViewModel get() {
    return newInstance(contextProvider.get());
  }

  public static SystemConfigViewModel_Factory create(Provider<Context> contextProvider) {
    return new SystemConfigViewModel_Factory(contextProvider);
  }

  /**
   * Static path that constructs the view model straight from a supplied Context.
   */
  public static SystemConfigViewModel newInstance(Context context) {
    return new SystemConfigViewModel(context);
  }
}
