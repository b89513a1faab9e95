/*
 * Creates RPCBookingTransactionConnectStatusChangeHandler with its no-argument constructor;
 * create() returns one shared factory, while each get() builds a new handler.
 */
package com.evtanix.component.wt.transaction.booking;

import dagger.internal.Factory;

public final class RPCBookingTransactionConnectStatusChangeHandler_Factory implements Factory<RPCBookingTransactionConnectStatusChangeHandler> {
  @Override
  public RPCBookingTransactionConnectStatusChangeHandler get() {
    return newInstance();
  }

  public static RPCBookingTransactionConnectStatusChangeHandler_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RPCBookingTransactionConnectStatusChangeHandler newInstance() {
    return new RPCBookingTransactionConnectStatusChangeHandler();
  }

  /**
   * Java class initialization creates INSTANCE once, on first use of create().
   */
  public static final class InstanceHolder {
    public static final RPCBookingTransactionConnectStatusChangeHandler_Factory INSTANCE = new RPCBookingTransactionConnectStatusChangeHandler_Factory();
  }
}
