/*
 * Creates OEMSaleTransactionPriceHandler objects through Dagger's Factory interface. create()
 * returns one shared factory held in InstanceHolder, while get() and newInstance() build a new
 * handler on every call.
 */
package com.evtanix.component.wt.transaction.sale;

import dagger.internal.Factory;

public final class OEMSaleTransactionPriceHandler_Factory implements Factory<OEMSaleTransactionPriceHandler> {
  @Override
  public OEMSaleTransactionPriceHandler get() {
    return newInstance();
  }

  public static OEMSaleTransactionPriceHandler_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OEMSaleTransactionPriceHandler newInstance() {
    return new OEMSaleTransactionPriceHandler();
  }

  public static final class InstanceHolder {
    public static final OEMSaleTransactionPriceHandler_Factory INSTANCE = new OEMSaleTransactionPriceHandler_Factory();
  }
}
