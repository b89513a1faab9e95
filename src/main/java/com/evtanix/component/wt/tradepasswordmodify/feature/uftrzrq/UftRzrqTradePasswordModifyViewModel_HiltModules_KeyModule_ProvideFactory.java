/*
 * Dagger factory exposing KeyModule's view model key string. Every caller shares one stateless
 * instance.
 */
package com.evtanix.component.wt.tradepasswordmodify.feature.uftrzrq;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UftRzrqTradePasswordModifyViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static UftRzrqTradePasswordModifyViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null; the module returns a
    // fixed literal here.
    return Preconditions.checkNotNullFromProvides(UftRzrqTradePasswordModifyViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder class, so the shared instance is created on first access to create.
   */
  public static final class InstanceHolder {
    public static final UftRzrqTradePasswordModifyViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UftRzrqTradePasswordModifyViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
