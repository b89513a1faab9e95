/*
 * Supplies DataSourceRemote, which takes no dependencies. create returns the shared factory in
 * InstanceHolder, built when that class first loads. get and newInstance build a new data source
 * on every call.
 */
package com.evtanix.component.wt.neeq.convertiblebond.swap.base.data;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "cast"
})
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

  public static final class InstanceHolder {
    public static final DataSourceRemote_Factory INSTANCE = new DataSourceRemote_Factory();
  }
}
