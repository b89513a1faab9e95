/*
 * Creates AdvancePaymentPage through its no-argument constructor. Since the factory is stateless,
 * create() returns a single shared instance.
 */
package com.evtanix.component.wt.onlinevoting.advancepayment;

import dagger.internal.Factory;

public final class AdvancePaymentPage_Factory implements Factory<AdvancePaymentPage> {
  @Override
  public AdvancePaymentPage get() {
    return newInstance();
  }

  public static AdvancePaymentPage_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AdvancePaymentPage newInstance() {
    return new AdvancePaymentPage();
  }

  /**
   * Nested holder, so INSTANCE is built only when create() first reads it.
   */
  public static final class InstanceHolder {
    public static final AdvancePaymentPage_Factory INSTANCE = new AdvancePaymentPage_Factory();
  }
}
