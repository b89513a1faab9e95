/*
 * Supplies RPCBuyTransactionPriceHandler instances for dependency injection. create hands back the
 * one factory held in InstanceHolder, and get delegates to newInstance, which constructs a new
 * handler every time it is called.
 */
package com.evtanix.component.wt.transaction.buy;

import dagger.internal.Factory;

public final class RPCBuyTransactionPriceHandler_Factory implements Factory<RPCBuyTransactionPriceHandler> {
  @Override
  public RPCBuyTransactionPriceHandler get() {
    return newInstance();
  }

  public static RPCBuyTransactionPriceHandler_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RPCBuyTransactionPriceHandler newInstance() {
    return new RPCBuyTransactionPriceHandler();
  }

  public static final class InstanceHolder {
    public static final RPCBuyTransactionPriceHandler_Factory INSTANCE = new RPCBuyTransactionPriceHandler_Factory();
  }
}
