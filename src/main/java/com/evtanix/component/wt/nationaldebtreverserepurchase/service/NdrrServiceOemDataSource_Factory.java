/*
 * Dagger factory for NdrrServiceOemDataSource, which takes no dependencies. create returns one
 * shared factory held in InstanceHolder, and every get builds a new source with the no-argument
 * constructor.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.service;

import dagger.internal.Factory;

public final class NdrrServiceOemDataSource_Factory implements Factory<NdrrServiceOemDataSource> {
  @Override
  public NdrrServiceOemDataSource get() {
    return newInstance();
  }

  public static NdrrServiceOemDataSource_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NdrrServiceOemDataSource newInstance() {
    return new NdrrServiceOemDataSource();
  }

  public static final class InstanceHolder {
    public static final NdrrServiceOemDataSource_Factory INSTANCE = new NdrrServiceOemDataSource_Factory();
  }
}
