/*
 * Dagger factory for MobileLoginViewModel, which needs an IMobileAuthDataRepository and an Android
 * Context. Both providers are stored at construction and called again on every get(), so each
 * ViewModel receives whatever the providers return at that moment. newInstance lets callers who
 * already hold both values build one directly.
 */
package com.evtanix.component.auth.mobileauth.login;

import android.content.Context;

import com.evtanix.component.auth.mobileauth.data.IMobileAuthDataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MobileLoginViewModel_Factory implements Factory<MobileLoginViewModel> {
  private final Provider<IMobileAuthDataRepository> mobileAuthDataRepositoryProvider;

  private final Provider<Context> contextProvider;

  public MobileLoginViewModel_Factory(
      Provider<IMobileAuthDataRepository> mobileAuthDataRepositoryProvider,
      Provider<Context> contextProvider) {
    this.mobileAuthDataRepositoryProvider = mobileAuthDataRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public MobileLoginViewModel get() {
    // Java evaluates arguments left to right, so the repository provider runs before the context
    // provider.
    return newInstance(mobileAuthDataRepositoryProvider.get(), contextProvider.get());
  }

  public static MobileLoginViewModel_Factory create(
      Provider<IMobileAuthDataRepository> mobileAuthDataRepositoryProvider,
      Provider<Context> contextProvider) {
    return new MobileLoginViewModel_Factory(mobileAuthDataRepositoryProvider, contextProvider);
  }

  public static MobileLoginViewModel newInstance(
      IMobileAuthDataRepository mobileAuthDataRepository, Context context) {
    return new MobileLoginViewModel(mobileAuthDataRepository, context);
  }
}
