/*
 * Exposes KeyModule.provide() as a Factory<String>, so Dagger can supply the view model's key
 * string. The factory holds no state, so create() returns one shared instance.
 */
package com.evtanix.component.wt.margintransaction.buy;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MarginFlashOrderTransactionBuyViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MarginFlashOrderTransactionBuyViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null, so a broken binding fails
    // at once instead of passing null on.
    return Preconditions.checkNotNullFromProvides(MarginFlashOrderTransactionBuyViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM initialises this holder on first access, so INSTANCE is created only when create() is
   * first called.
   */
  public static final class InstanceHolder {
    public static final MarginFlashOrderTransactionBuyViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MarginFlashOrderTransactionBuyViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
