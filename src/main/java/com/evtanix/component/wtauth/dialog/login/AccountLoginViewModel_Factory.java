/*
 * Supplies AccountLoginViewModel objects, which need no dependencies. create returns one shared
 * factory from InstanceHolder, and every get builds a new view model through newInstance.
 */
package com.evtanix.component.wtauth.dialog.login;

import dagger.internal.Factory;

public final class AccountLoginViewModel_Factory implements Factory<AccountLoginViewModel> {
  @Override
  public AccountLoginViewModel get() {
    return newInstance();
  }

  public static AccountLoginViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AccountLoginViewModel newInstance() {
    return new AccountLoginViewModel();
  }

  public static final class InstanceHolder {
    public static final AccountLoginViewModel_Factory INSTANCE = new AccountLoginViewModel_Factory();
  }
}
