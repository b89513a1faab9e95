/*
 * Makes the KeyModule class-name string available as a Dagger Factory. Both get() and provide()
 * call KeyModule.provide() through Preconditions.checkNotNullFromProvides, which throws on null.
 * With no per-instance state, create() always hands back the same object from InstanceHolder.
 */
package com.evtanix.component.wt.neeq.feature.query.transaction;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseHistoryTransactionQueryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BaseHistoryTransactionQueryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(BaseHistoryTransactionQueryViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    /**
     * The JVM builds this on the first read of InstanceHolder, which happens in create().
     */
    public static final BaseHistoryTransactionQueryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BaseHistoryTransactionQueryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
