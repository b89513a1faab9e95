/*
 * Dagger Factory that builds MobileUnregisterViewModel from an IMobileAuthDataRepository and a
 * Context, each taken from its Provider when get() runs.
 */
package com.evtanix.component.auth.mobileauth.unregister;

import android.content.Context;

import com.evtanix.component.auth.mobileauth.data.IMobileAuthDataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MobileUnregisterViewModel_Factory implements Factory<MobileUnregisterViewModel> {
  private final Provider<IMobileAuthDataRepository> mobileAuthDataRepositoryProvider;

  private final Provider<Context> contextProvider;

  public MobileUnregisterViewModel_Factory(
      Provider<IMobileAuthDataRepository> mobileAuthDataRepositoryProvider,
      Provider<Context> contextProvider) {
    this.mobileAuthDataRepositoryProvider = mobileAuthDataRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public MobileUnregisterViewModel get() {
    // Every call asks both providers again and returns a new view model; nothing is cached here.
    return newInstance(mobileAuthDataRepositoryProvider.get(), contextProvider.get());
  }

  public static MobileUnregisterViewModel_Factory create(
      Provider<IMobileAuthDataRepository> mobileAuthDataRepositoryProvider,
      Provider<Context> contextProvider) {
    return new MobileUnregisterViewModel_Factory(mobileAuthDataRepositoryProvider, contextProvider);
  }

  /**
   * Builds the view model directly from dependencies the caller already holds, skipping the
   * providers.
   */
  public static MobileUnregisterViewModel newInstance(
      IMobileAuthDataRepository mobileAuthDataRepository, Context context) {
    return new MobileUnregisterViewModel(mobileAuthDataRepository, context);
  }
}
