/*
 * Supplies RemoteDataSource for dependency injection: get() and newInstance() build a new instance
 * on every call, and create() returns one shared factory held in SingletonHolder.
 */
package com.evtanix.component.wt.bseipo.oem.data.source.remote;

import dagger.internal.Factory;

public final class RemoteDataSource_Factory implements Factory<RemoteDataSource> {
  @Override
  public RemoteDataSource get() {
    return newInstance();
  }

  public static RemoteDataSource_Factory create() {
    return SingletonHolder.INSTANCE;
  }

  public static RemoteDataSource newInstance() {
    return new RemoteDataSource();
  }

  public static final class SingletonHolder {
    public static final RemoteDataSource_Factory INSTANCE = new RemoteDataSource_Factory();
  }
}
