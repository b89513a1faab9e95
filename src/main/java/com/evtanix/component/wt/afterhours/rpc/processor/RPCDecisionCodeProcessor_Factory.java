/*
 * Supplies RPCDecisionCodeProcessor objects: create always hands back the one factory kept in
 * InstanceHolder, and get and newInstance construct a new processor on every call.
 */
package com.evtanix.component.wt.afterhours.rpc.processor;

import dagger.internal.Factory;

public final class RPCDecisionCodeProcessor_Factory implements Factory<RPCDecisionCodeProcessor> {
  @Override
  public RPCDecisionCodeProcessor get() {
    return newInstance();
  }

  public static RPCDecisionCodeProcessor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RPCDecisionCodeProcessor newInstance() {
    return new RPCDecisionCodeProcessor();
  }

  public static final class InstanceHolder {
    public static final RPCDecisionCodeProcessor_Factory INSTANCE = new RPCDecisionCodeProcessor_Factory();
  }
}
