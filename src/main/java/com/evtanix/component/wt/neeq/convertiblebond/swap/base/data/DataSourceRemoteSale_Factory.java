/*
 * Supplies DataSourceRemoteSale, which takes no dependencies. create returns the one factory in
 * InstanceHolder, built when that class first loads. get and newInstance make a new data source on
 * every call.
 */
package com.evtanix.component.wt.neeq.convertiblebond.swap.base.data;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "cast"
})
public final class DataSourceRemoteSale_Factory implements Factory<DataSourceRemoteSale> {
  @Override
  public DataSourceRemoteSale get() {
    return newInstance();
  }

  public static DataSourceRemoteSale_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DataSourceRemoteSale newInstance() {
    return new DataSourceRemoteSale();
  }

  public static final class InstanceHolder {
    public static final DataSourceRemoteSale_Factory INSTANCE = new DataSourceRemoteSale_Factory();
  }
}
