/*
 * Supplies DataSourceRemoteDebt2Equity, which takes no dependencies. create returns the single
 * factory held in InstanceHolder, built when that class first loads. get and newInstance construct
 * a new data source on every call.
 */
package com.evtanix.component.wt.neeq.convertiblebond.swap.base.data;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "cast"
})
public final class DataSourceRemoteDebt2Equity_Factory implements Factory<DataSourceRemoteDebt2Equity> {
  @Override
  public DataSourceRemoteDebt2Equity get() {
    return newInstance();
  }

  public static DataSourceRemoteDebt2Equity_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DataSourceRemoteDebt2Equity newInstance() {
    return new DataSourceRemoteDebt2Equity();
  }

  public static final class InstanceHolder {
    public static final DataSourceRemoteDebt2Equity_Factory INSTANCE = new DataSourceRemoteDebt2Equity_Factory();
  }
}
