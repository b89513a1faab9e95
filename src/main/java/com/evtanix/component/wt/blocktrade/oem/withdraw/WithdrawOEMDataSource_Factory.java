/*
 * Dagger factory for WithdrawOEMDataSource, which takes no arguments. create() returns a single
 * shared factory, while get() and newInstance() each return a newly constructed data source.
 */
package com.evtanix.component.wt.blocktrade.oem.withdraw;

import dagger.internal.Factory;

public final class WithdrawOEMDataSource_Factory implements Factory<WithdrawOEMDataSource> {
  @Override
  public WithdrawOEMDataSource get() {
    return newInstance();
  }

  public static WithdrawOEMDataSource_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static WithdrawOEMDataSource newInstance() {
    return new WithdrawOEMDataSource();
  }

  /**
   * Built once, when create() first loads this holder class.
   */
  public static final class InstanceHolder {
    public static final WithdrawOEMDataSource_Factory INSTANCE = new WithdrawOEMDataSource_Factory();
  }
}
