/*
 * Supplies KeyModule's view-model name string through a stateless factory that is shared as a
 * single instance. Each get() delegates to KeyModule.provide().
 */
package com.evtanix.component.wt.margintransaction.repayment.directrepaymentoncontract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DirectRepaymentOnContractViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DirectRepaymentOnContractViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the provides method returns null, so null never reaches
    // the string set.
    return Preconditions.checkNotNullFromProvides(DirectRepaymentOnContractViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The nested holder delays creating the shared factory until create() first reads INSTANCE.
   */
  public static final class InstanceHolder {
    public static final DirectRepaymentOnContractViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DirectRepaymentOnContractViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
