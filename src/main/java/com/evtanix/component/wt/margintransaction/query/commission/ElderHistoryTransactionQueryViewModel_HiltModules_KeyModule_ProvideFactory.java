/*
 * Exposes the String from ElderHistoryTransactionQueryViewModel_HiltModules.KeyModule.provide()
 * through Dagger's Factory interface, using one shared instance that holds no state.
 */
package com.evtanix.component.wt.margintransaction.query.commission;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ElderHistoryTransactionQueryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ElderHistoryTransactionQueryViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    // Returns the same holder instance on every call, which is enough because the factory keeps no
    // fields.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers never receive null.
    return Preconditions.checkNotNullFromProvides(ElderHistoryTransactionQueryViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    public static final ElderHistoryTransactionQueryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ElderHistoryTransactionQueryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
