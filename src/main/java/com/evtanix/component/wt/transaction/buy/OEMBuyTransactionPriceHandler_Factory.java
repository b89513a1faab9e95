/*
 * Supplies OEMBuyTransactionPriceHandler instances for dependency injection. create returns the
 * single shared factory held by InstanceHolder, and both get and newInstance build a new handler
 * with its no-argument constructor on each call.
 */
package com.evtanix.component.wt.transaction.buy;

import dagger.internal.Factory;

public final class OEMBuyTransactionPriceHandler_Factory implements Factory<OEMBuyTransactionPriceHandler> {
  @Override
  public OEMBuyTransactionPriceHandler get() {
    return newInstance();
  }

  public static OEMBuyTransactionPriceHandler_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OEMBuyTransactionPriceHandler newInstance() {
    return new OEMBuyTransactionPriceHandler();
  }

  public static final class InstanceHolder {
    public static final OEMBuyTransactionPriceHandler_Factory INSTANCE = new OEMBuyTransactionPriceHandler_Factory();
  }
}
