/*
 * Exposes KeyModule.provide as a Factory of String. create returns one shared instance, and get or
 * the static provide returns the view model's class-name key; checkNotNullFromProvides throws if
 * that value is null.
 */
package com.evtanix.component.wtauth.dialog.login;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AccountLoginViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AccountLoginViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AccountLoginViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    public static final AccountLoginViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AccountLoginViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
