/*
 * Supplies the DirectCouponRepaymentViewModel key string to Dagger by delegating to
 * KeyModule.provide(). It hands out one shared factory instance from create().
 */
package com.evtanix.component.wt.margintransaction.repayment.directcouponrepayment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DirectCouponRepaymentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DirectCouponRepaymentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws NullPointerException when provide() yields null, so a null
    // key is rejected here.
    return Preconditions.checkNotNullFromProvides(DirectCouponRepaymentViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    /**
     * Created lazily when create() first touches InstanceHolder.
     */
    public static final DirectCouponRepaymentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DirectCouponRepaymentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
