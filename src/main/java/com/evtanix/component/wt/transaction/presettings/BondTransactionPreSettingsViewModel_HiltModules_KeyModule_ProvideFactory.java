/*
 * Dagger Factory that returns the BondTransactionPreSettingsViewModel key string from
 * KeyModule.provide. It passes the string through checkNotNullFromProvides, which throws if the
 * module ever returns null.
 */
package com.evtanix.component.wt.transaction.presettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BondTransactionPreSettingsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BondTransactionPreSettingsViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(BondTransactionPreSettingsViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder defers creating the single stateless factory until create() first reads it. JVM
   * class initialisation runs that exactly once.
   */
  public static final class InstanceHolder {
    public static final BondTransactionPreSettingsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BondTransactionPreSettingsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
