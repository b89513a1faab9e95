/*
 * Hands out the OpponentInfoViewModel key string through one shared factory instance. get and the
 * static provide both call KeyModule.provide and reject a null result.
 */
package com.evtanix.component.wt.bondtransaction.info.opponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OpponentInfoViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static OpponentInfoViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // INSTANCE is created when InstanceHolder is first touched, and the same object is always
    // returned.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if KeyModule.provide ever returns null.
    return Preconditions.checkNotNullFromProvides(OpponentInfoViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    public static final OpponentInfoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OpponentInfoViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
