/*
 * Supplies OEMTransactionConnectStatusChangeHandler through Dagger's Factory contract; get()
 * delegates to newInstance(), so each call yields a fresh handler.
 */
package com.evtanix.component.wt.transaction.transaction;

import dagger.internal.Factory;

public final class OEMTransactionConnectStatusChangeHandler_Factory implements Factory<OEMTransactionConnectStatusChangeHandler> {
  @Override
  public OEMTransactionConnectStatusChangeHandler get() {
    return newInstance();
  }

  /**
   * The factory has no fields, so one shared instance serves every caller.
   */
  public static OEMTransactionConnectStatusChangeHandler_Factory create() {
    return SingletonHolder.INSTANCE;
  }

  public static OEMTransactionConnectStatusChangeHandler newInstance() {
    return new OEMTransactionConnectStatusChangeHandler();
  }

  /**
   * INSTANCE is built once, thread-safely, when this holder class is first initialized.
   */
  public static final class SingletonHolder {
    public static final OEMTransactionConnectStatusChangeHandler_Factory INSTANCE = new OEMTransactionConnectStatusChangeHandler_Factory();
  }
}
