/*
 * Supplies ShareholderOEMDataSource objects for Dagger. Each get builds a new data source via
 * newInstance, and create always returns the same stateless factory held in the nested holder
 * class.
 */
package com.evtanix.component.wt.onlinevoting.oem.shareholder;

import dagger.internal.Factory;

public final class ShareholderOEMDataSource_Factory implements Factory<ShareholderOEMDataSource> {
  @Override
  public ShareholderOEMDataSource get() {
    return newInstance();
  }

  public static ShareholderOEMDataSource_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ShareholderOEMDataSource newInstance() {
    return new ShareholderOEMDataSource();
  }

  public static final class InstanceHolder {
    public static final ShareholderOEMDataSource_Factory INSTANCE = new ShareholderOEMDataSource_Factory();
  }
}
