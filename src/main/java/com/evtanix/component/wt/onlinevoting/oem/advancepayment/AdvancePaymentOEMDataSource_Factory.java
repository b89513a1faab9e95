/*
 * Supplies AdvancePaymentOEMDataSource objects through Dagger's Factory interface. get and
 * newInstance each build a new object with no dependencies, while create always returns the one
 * shared factory.
 */
package com.evtanix.component.wt.onlinevoting.oem.advancepayment;

import dagger.internal.Factory;

public final class AdvancePaymentOEMDataSource_Factory implements Factory<AdvancePaymentOEMDataSource> {
  @Override
  public AdvancePaymentOEMDataSource get() {
    return newInstance();
  }

  public static AdvancePaymentOEMDataSource_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AdvancePaymentOEMDataSource newInstance() {
    return new AdvancePaymentOEMDataSource();
  }

  /**
   * The nested holder class is loaded only when create first reads INSTANCE, which gives lazy,
   * thread-safe creation of the factory.
   */
  public static final class InstanceHolder {
    public static final AdvancePaymentOEMDataSource_Factory INSTANCE = new AdvancePaymentOEMDataSource_Factory();
  }
}
