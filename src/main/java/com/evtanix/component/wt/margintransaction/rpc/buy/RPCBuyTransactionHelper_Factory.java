/*
 * Creates RPCBuyTransactionHelper objects for injection without any dependencies. The factory is
 * one shared instance, yet each get() builds a new helper.
 */
package com.evtanix.component.wt.margintransaction.rpc.buy;

import dagger.internal.Factory;

public final class RPCBuyTransactionHelper_Factory implements Factory<RPCBuyTransactionHelper> {
  @Override
  public RPCBuyTransactionHelper get() {
    return newInstance();
  }

  public static RPCBuyTransactionHelper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RPCBuyTransactionHelper newInstance() {
    return new RPCBuyTransactionHelper();
  }

  /**
   * The nested holder keeps the shared factory uncreated until create() first reads it.
   */
  public static final class InstanceHolder {
    public static final RPCBuyTransactionHelper_Factory INSTANCE = new RPCBuyTransactionHelper_Factory();
  }
}
