/*
 * Dagger factory for OEMDataSource, which has no dependencies. create hands out the single factory
 * kept in OEMDataSourceFactoryHolder, which the JVM builds on first use of that class. get and
 * newInstance construct a new OEMDataSource on every call.
 */
package com.evtanix.component.wt.capital.oem.data;

import dagger.internal.Factory;

public final class OEMDataSource_Factory implements Factory<OEMDataSource> {
  @Override
  public OEMDataSource get() {
    return newInstance();
  }

  public static OEMDataSource_Factory create() {
    return OEMDataSourceFactoryHolder.getInstance();
  }

  public static OEMDataSource newInstance() {
    return new OEMDataSource();
  }

  public static final class OEMDataSourceFactoryHolder {
    public static final OEMDataSource_Factory INSTANCE = new OEMDataSource_Factory();

    public static OEMDataSource_Factory getInstance() {
      return INSTANCE;
    }
  }
}
