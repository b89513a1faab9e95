/*
 * Hands out one shared factory from create. Every get() constructs a new DataSourceRemote with no
 * arguments.
 */
package com.evtanix.component.wt.neeq.convertiblebond.saleconfimdecl.base.data;

import dagger.internal.Factory;

public final class DataSourceRemote_Factory implements Factory<DataSourceRemote> {
  @Override
  public DataSourceRemote get() {
    return newInstance();
  }

  public static DataSourceRemote_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DataSourceRemote newInstance() {
    return new DataSourceRemote();
  }

  /**
   * INSTANCE is created when the holder class is first initialised, which happens when create
   * first reads it.
   */
  public static final class InstanceHolder {
    public static final DataSourceRemote_Factory INSTANCE = new DataSourceRemote_Factory();
  }
}
