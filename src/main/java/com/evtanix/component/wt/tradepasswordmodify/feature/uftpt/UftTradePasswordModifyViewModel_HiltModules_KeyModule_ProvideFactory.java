/*
 * Dagger factory for the KeyModule string: get and the static provide both return the class-name
 * key from UftTradePasswordModifyViewModel_HiltModules.KeyModule after a null check. create hands
 * out one shared instance.
 */
package com.evtanix.component.wt.tradepasswordmodify.feature.uftpt;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UftTradePasswordModifyViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static UftTradePasswordModifyViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the provides method returns null.
    return Preconditions.checkNotNullFromProvides(UftTradePasswordModifyViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    public static final UftTradePasswordModifyViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UftTradePasswordModifyViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
