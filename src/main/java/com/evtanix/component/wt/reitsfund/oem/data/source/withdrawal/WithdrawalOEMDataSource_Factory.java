/*
 * Dagger factory for WithdrawalOEMDataSource, built with no arguments. create shares one factory
 * object, and each get call constructs a new data source.
 */
package com.evtanix.component.wt.reitsfund.oem.data.source.withdrawal;

import dagger.internal.Factory;

public final class WithdrawalOEMDataSource_Factory implements Factory<WithdrawalOEMDataSource> {
  @Override
  public WithdrawalOEMDataSource get() {
    return newInstance();
  }

  public static WithdrawalOEMDataSource_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static WithdrawalOEMDataSource newInstance() {
    return new WithdrawalOEMDataSource();
  }

  /**
   * INSTANCE is created lazily, on first load of this holder.
   */
  public static final class InstanceHolder {
    public static final WithdrawalOEMDataSource_Factory INSTANCE = new WithdrawalOEMDataSource_Factory();
  }
}
