/*
 * Dagger Factory that returns the StockTransactionPreSettingsViewModel key string from
 * KeyModule.provide. It passes the string through checkNotNullFromProvides, which throws if the
 * module returns null.
 */
package com.evtanix.component.wt.transaction.presettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StockTransactionPreSettingsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static StockTransactionPreSettingsViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(StockTransactionPreSettingsViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder creates the single stateless factory only when create() first reads it. JVM class
   * initialisation makes that happen once.
   */
  public static final class InstanceHolder {
    public static final StockTransactionPreSettingsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StockTransactionPreSettingsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
