/*
 * Exposes the CancelConfirmViewModel key string from KeyModule as a Factory. Every get call goes
 * through provide, and provide throws a NullPointerException if KeyModule returns null.
 */
package com.evtanix.component.wt.bondtransaction.transactioncancel.cancelconfirm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CancelConfirmViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CancelConfirmViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Every call returns the same shared instance, since the factory holds no state.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CancelConfirmViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is built when InstanceHolder is first touched, which is normally the first create
   * call.
   */
  public static final class InstanceHolder {
    public static final CancelConfirmViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CancelConfirmViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
