/*
 * Dagger factory for REITsFirstPageOEMDataSource, which needs no dependencies. create returns one
 * shared factory, while each get builds a new data source.
 */
package com.evtanix.component.wt.reitsfund.oem.data.source.firstpage;

import dagger.internal.Factory;

public final class REITsFirstPageOEMDataSource_Factory implements Factory<REITsFirstPageOEMDataSource> {
  @Override
  public REITsFirstPageOEMDataSource get() {
    return newInstance();
  }

  public static REITsFirstPageOEMDataSource_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static REITsFirstPageOEMDataSource newInstance() {
    return new REITsFirstPageOEMDataSource();
  }

  /**
   * Lazy holder: INSTANCE is created when this class is first accessed.
   */
  public static final class InstanceHolder {
    public static final REITsFirstPageOEMDataSource_Factory INSTANCE = new REITsFirstPageOEMDataSource_Factory();
  }
}
