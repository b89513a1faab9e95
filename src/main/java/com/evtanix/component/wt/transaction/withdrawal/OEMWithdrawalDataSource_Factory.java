/*
 * A Dagger factory for OEMWithdrawalDataSource, which needs no dependencies. create() always
 * returns one shared factory, while get() and newInstance() build a new data source on every call.
 */
package com.evtanix.component.wt.transaction.withdrawal;

import dagger.internal.Factory;

public final class OEMWithdrawalDataSource_Factory implements Factory<OEMWithdrawalDataSource> {
  @Override
  public OEMWithdrawalDataSource get() {
    return newInstance();
  }

  public static OEMWithdrawalDataSource_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OEMWithdrawalDataSource newInstance() {
    return new OEMWithdrawalDataSource();
  }

  /**
   * The nested holder class is initialised on first use, which makes the shared instance lazy.
   */
  public static final class InstanceHolder {
    public static final OEMWithdrawalDataSource_Factory INSTANCE = new OEMWithdrawalDataSource_Factory();
  }
}
