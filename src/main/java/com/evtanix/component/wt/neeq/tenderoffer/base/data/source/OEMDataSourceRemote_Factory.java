/*
 * Dagger factory for OEMDataSourceRemote, which needs no dependencies: create returns one shared
 * factory held in InstanceHolder, while get and newInstance build a new source on every call.
 */
package com.evtanix.component.wt.neeq.tenderoffer.base.data.source;

import dagger.internal.Factory;

public final class OEMDataSourceRemote_Factory implements Factory<OEMDataSourceRemote> {
  @Override
  public OEMDataSourceRemote get() {
    return newInstance();
  }

  public static OEMDataSourceRemote_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OEMDataSourceRemote newInstance() {
    return new OEMDataSourceRemote();
  }

  public static final class InstanceHolder {
    public static final OEMDataSourceRemote_Factory INSTANCE = new OEMDataSourceRemote_Factory();
  }
}
