/*
 * Creates VotingOEMDataSource objects for Dagger. get delegates to newInstance for a new object on
 * each call, and create returns the one factory that InstanceHolder holds.
 */
package com.evtanix.component.wt.onlinevoting.oem.vote;

import dagger.internal.Factory;

public final class VotingOEMDataSource_Factory implements Factory<VotingOEMDataSource> {
  @Override
  public VotingOEMDataSource get() {
    return newInstance();
  }

  public static VotingOEMDataSource_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static VotingOEMDataSource newInstance() {
    return new VotingOEMDataSource();
  }

  public static final class InstanceHolder {
    public static final VotingOEMDataSource_Factory INSTANCE = new VotingOEMDataSource_Factory();
  }
}
