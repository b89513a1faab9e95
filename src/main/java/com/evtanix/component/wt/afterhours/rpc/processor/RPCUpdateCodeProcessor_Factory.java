/*
 * Supplies RPCUpdateCodeProcessor objects: create returns the one factory kept in InstanceHolder,
 * and get and newInstance construct a new processor on each call.
 */
package com.evtanix.component.wt.afterhours.rpc.processor;

import dagger.internal.Factory;

public final class RPCUpdateCodeProcessor_Factory implements Factory<RPCUpdateCodeProcessor> {
  @Override
  public RPCUpdateCodeProcessor get() {
    return newInstance();
  }

  public static RPCUpdateCodeProcessor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RPCUpdateCodeProcessor newInstance() {
    return new RPCUpdateCodeProcessor();
  }

  public static final class InstanceHolder {
    public static final RPCUpdateCodeProcessor_Factory INSTANCE = new RPCUpdateCodeProcessor_Factory();
  }
}
