/*
 * Exposes KeyModule.provide as a Dagger factory for the AccountManagerViewModel key string. The
 * factory keeps no state, so create hands back the single instance held by InstanceHolder, which
 * is built when that holder class first loads.
 */
package com.evtanix.systemconfig.component.page;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AccountManagerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AccountManagerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws a NullPointerException if the module method ever returns null.
    return Preconditions.checkNotNullFromProvides(AccountManagerViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    public static final AccountManagerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AccountManagerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
