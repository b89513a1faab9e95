/*
 * Dagger factory for VotingPage, which takes no dependencies. get calls newInstance, which builds
 * a new page on each call. create returns the one shared factory held in InstanceHolder.
 */
package com.evtanix.component.wt.onlinevoting.vote;

import dagger.internal.Factory;

public final class VotingPage_Factory implements Factory<VotingPage> {
  @Override
  public VotingPage get() {
    return newInstance();
  }

  public static VotingPage_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static VotingPage newInstance() {
    return new VotingPage();
  }

  public static final class InstanceHolder {
    public static final VotingPage_Factory INSTANCE = new VotingPage_Factory();
  }
}
