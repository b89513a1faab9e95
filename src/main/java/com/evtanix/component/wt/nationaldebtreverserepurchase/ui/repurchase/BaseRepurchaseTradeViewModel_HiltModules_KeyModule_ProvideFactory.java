/*
 * Stateless Factory that hands out KeyModule's class-name key string. It reuses one shared
 * instance.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.ui.repurchase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseRepurchaseTradeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BaseRepurchaseTradeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null, so callers never receive
    // a null key.
    return Preconditions.checkNotNullFromProvides(BaseRepurchaseTradeViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The instance is built only when InstanceHolder is first touched, which happens the first time
   * create() runs.
   */
  public static final class InstanceHolder {
    public static final BaseRepurchaseTradeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BaseRepurchaseTradeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
