/*
 * Supplies the DirectRepaymentViewModel key string to Dagger by delegating to KeyModule.provide(),
 * with create() returning one shared factory.
 */
package com.evtanix.component.wt.margintransaction.repayment.directrepayment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DirectRepaymentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DirectRepaymentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws NullPointerException if provide() returns null, so a null key never reaches the set.
    return Preconditions.checkNotNullFromProvides(DirectRepaymentViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    /**
     * Initialised only on first access through create().
     */
    public static final DirectRepaymentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DirectRepaymentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
