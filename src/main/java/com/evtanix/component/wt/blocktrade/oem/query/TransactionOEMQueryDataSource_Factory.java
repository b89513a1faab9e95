/*
 * Dagger factory for TransactionOEMQueryDataSource with no inputs. create() always returns the one
 * factory held in InstanceHolder, while get() and newInstance() construct a fresh data source each
 * time.
 */
package com.evtanix.component.wt.blocktrade.oem.query;

import dagger.internal.Factory;

public final class TransactionOEMQueryDataSource_Factory implements Factory<TransactionOEMQueryDataSource> {
  @Override
  public TransactionOEMQueryDataSource get() {
    return newInstance();
  }

  public static TransactionOEMQueryDataSource_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TransactionOEMQueryDataSource newInstance() {
    return new TransactionOEMQueryDataSource();
  }

  /**
   * The instance is built once, when create() first loads this holder class.
   */
  public static final class InstanceHolder {
    public static final TransactionOEMQueryDataSource_Factory INSTANCE = new TransactionOEMQueryDataSource_Factory();
  }
}
