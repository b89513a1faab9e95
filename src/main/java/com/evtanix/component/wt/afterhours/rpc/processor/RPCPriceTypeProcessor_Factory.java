/*
 * Supplies RPCPriceTypeProcessor objects: create returns the single factory kept in
 * InstanceHolder, while get and newInstance construct a new processor on every call.
 */
package com.evtanix.component.wt.afterhours.rpc.processor;

import dagger.internal.Factory;

public final class RPCPriceTypeProcessor_Factory implements Factory<RPCPriceTypeProcessor> {
  @Override
  public RPCPriceTypeProcessor get() {
    return newInstance();
  }

  public static RPCPriceTypeProcessor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RPCPriceTypeProcessor newInstance() {
    return new RPCPriceTypeProcessor();
  }

  public static final class InstanceHolder {
    public static final RPCPriceTypeProcessor_Factory INSTANCE = new RPCPriceTypeProcessor_Factory();
  }
}
