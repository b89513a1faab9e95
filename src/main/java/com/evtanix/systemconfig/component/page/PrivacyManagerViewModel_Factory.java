/*
 * Builds PrivacyManagerViewModel instances for Dagger, reading the Context from the stored
 * provider on every get() call, so each call yields a new view model.
 */
package com.evtanix.systemconfig.component.page;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrivacyManagerViewModel_Factory implements Factory<PrivacyManagerViewModel> {
  private final Provider<Context> contextProvider;

  public PrivacyManagerViewModel_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PrivacyManagerViewModel get() {
    return newInstance(contextProvider.get());
  }

  public static PrivacyManagerViewModel_Factory create(Provider<Context> contextProvider) {
    return new PrivacyManagerViewModel_Factory(contextProvider);
  }

  /**
   * Static path that constructs the view model straight from a given Context, with no provider
   * involved.
   */
  public static PrivacyManagerViewModel newInstance(Context context) {
    return new PrivacyManagerViewModel(context);
  }
}
