/*
 * Creates OEMBuyTransactionHelper with its no-argument constructor on every get; since the factory
 * needs no providers, create returns a single shared instance from InstanceHolder.
 */
package com.evtanix.component.wt.margintransaction.oem.buy;

import dagger.internal.Factory;

public final class OEMBuyTransactionHelper_Factory implements Factory<OEMBuyTransactionHelper> {
  @Override
  public OEMBuyTransactionHelper get() {
    return newInstance();
  }

  public static OEMBuyTransactionHelper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OEMBuyTransactionHelper newInstance() {
    return new OEMBuyTransactionHelper();
  }

  public static final class InstanceHolder {
    /**
     * Initialized on first access to InstanceHolder.
     */
    public static final OEMBuyTransactionHelper_Factory INSTANCE = new OEMBuyTransactionHelper_Factory();
  }
}
