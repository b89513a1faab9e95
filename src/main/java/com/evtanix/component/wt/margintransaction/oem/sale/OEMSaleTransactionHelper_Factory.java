/*
 * Supplies new OEMSaleTransactionHelper objects to Dagger. The helper takes no dependencies, so
 * the factory holds no state and create() hands back one shared instance.
 */
package com.evtanix.component.wt.margintransaction.oem.sale;

import dagger.internal.Factory;

public final class OEMSaleTransactionHelper_Factory implements Factory<OEMSaleTransactionHelper> {
  @Override
  public OEMSaleTransactionHelper get() {
    return newInstance();
  }

  public static OEMSaleTransactionHelper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OEMSaleTransactionHelper newInstance() {
    return new OEMSaleTransactionHelper();
  }

  /**
   * Holder class, so INSTANCE is built only when create() first touches it.
   */
  public static final class InstanceHolder {
    public static final OEMSaleTransactionHelper_Factory INSTANCE = new OEMSaleTransactionHelper_Factory();
  }
}
