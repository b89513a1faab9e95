/*
 * Supplies OEMTransactionResultHandler through Dagger's Factory contract, creating a fresh handler
 * on each get() or newInstance() call.
 */
package com.evtanix.component.wt.transaction.transaction;

import dagger.internal.Factory;

public final class OEMTransactionResultHandler_Factory implements Factory<OEMTransactionResultHandler> {
  @Override
  public OEMTransactionResultHandler get() {
    return newInstance();
  }

  /**
   * Every call returns the same factory object, which is possible because it carries no fields.
   */
  public static OEMTransactionResultHandler_Factory create() {
    return SingletonHolder.INSTANCE;
  }

  public static OEMTransactionResultHandler newInstance() {
    return new OEMTransactionResultHandler();
  }

  public static final class SingletonHolder {
    public static final OEMTransactionResultHandler_Factory INSTANCE = new OEMTransactionResultHandler_Factory();
  }
}
