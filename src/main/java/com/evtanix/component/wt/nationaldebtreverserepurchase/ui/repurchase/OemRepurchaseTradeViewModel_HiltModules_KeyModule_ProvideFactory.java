/*
 * Stateless Factory that hands out KeyModule's key string. It reuses one shared instance for all
 * callers.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.ui.repurchase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OemRepurchaseTradeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static OemRepurchaseTradeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the module method returns null instead of passing a null key on.
    return Preconditions.checkNotNullFromProvides(OemRepurchaseTradeViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The single instance is built on the first create() call, when this holder class first loads.
   */
  public static final class InstanceHolder {
    public static final OemRepurchaseTradeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OemRepurchaseTradeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
