/*
 * Creates OEMBookingTransactionConnectStatusChangeHandler with its no-argument constructor;
 * create() returns one shared factory, while each get() builds a new handler.
 */
package com.evtanix.component.wt.transaction.booking;

import dagger.internal.Factory;

public final class OEMBookingTransactionConnectStatusChangeHandler_Factory implements Factory<OEMBookingTransactionConnectStatusChangeHandler> {
  @Override
  public OEMBookingTransactionConnectStatusChangeHandler get() {
    return newInstance();
  }

  public static OEMBookingTransactionConnectStatusChangeHandler_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OEMBookingTransactionConnectStatusChangeHandler newInstance() {
    return new OEMBookingTransactionConnectStatusChangeHandler();
  }

  /**
   * Java class initialization creates INSTANCE once, on first use of create().
   */
  public static final class InstanceHolder {
    public static final OEMBookingTransactionConnectStatusChangeHandler_Factory INSTANCE = new OEMBookingTransactionConnectStatusChangeHandler_Factory();
  }
}
