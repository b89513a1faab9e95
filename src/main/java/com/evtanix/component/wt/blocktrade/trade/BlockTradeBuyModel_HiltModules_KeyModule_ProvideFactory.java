/*
 * Exposes KeyModule.provide as a Dagger Factory of String that returns the BlockTradeBuyModel key.
 * One shared instance sits in InstanceHolder and is loaded on the first create call. provide
 * rejects a null result through checkNotNullFromProvides.
 */
package com.evtanix.component.wt.blocktrade.trade;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BlockTradeBuyModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BlockTradeBuyModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(BlockTradeBuyModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    public static final BlockTradeBuyModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BlockTradeBuyModel_HiltModules_KeyModule_ProvideFactory();
  }
}
