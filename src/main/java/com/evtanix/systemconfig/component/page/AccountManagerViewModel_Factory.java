/*
 * Produces AccountManagerViewModel instances for Dagger, each built from the Context its provider
 * returns. get resolves the provider on every call and passes the result to newInstance, so each
 * call returns a new view model.
 */
package com.evtanix.systemconfig.component.page;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountManagerViewModel_Factory implements Factory<AccountManagerViewModel> {
  private final Provider<Context> contextProvider;

  public AccountManagerViewModel_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AccountManagerViewModel get() {
    return newInstance(contextProvider.get());
  }

  public static AccountManagerViewModel_Factory create(Provider<Context> contextProvider) {
    return new AccountManagerViewModel_Factory(contextProvider);
  }

  /**
   * Can also be called directly with a Context when no provider is at hand.
   */
  public static AccountManagerViewModel newInstance(Context context) {
    return new AccountManagerViewModel(context);
  }
}
