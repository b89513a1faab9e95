/*
 * Dependency-free Dagger factory for QueryOEMDataSource. The factory itself is a shared singleton,
 * but every get yields a new instance.
 */
package com.evtanix.component.wt.reitsfund.oem.data.source.query;

import dagger.internal.Factory;

public final class QueryOEMDataSource_Factory implements Factory<QueryOEMDataSource> {
  @Override
  public QueryOEMDataSource get() {
    return newInstance();
  }

  public static QueryOEMDataSource_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static QueryOEMDataSource newInstance() {
    return new QueryOEMDataSource();
  }

  /**
   * The JVM initialises INSTANCE on first access to this holder.
   */
  public static final class InstanceHolder {
    public static final QueryOEMDataSource_Factory INSTANCE = new QueryOEMDataSource_Factory();
  }
}
