/*
 * Supplies RPCTradePageProcessor objects: create always returns the factory held by
 * InstanceHolder, while get and newInstance build a new processor on every call.
 */
package com.evtanix.component.wt.afterhours.rpc.processor;

import dagger.internal.Factory;

public final class RPCTradePageProcessor_Factory implements Factory<RPCTradePageProcessor> {
  @Override
  public RPCTradePageProcessor get() {
    return newInstance();
  }

  public static RPCTradePageProcessor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RPCTradePageProcessor newInstance() {
    return new RPCTradePageProcessor();
  }

  public static final class InstanceHolder {
    public static final RPCTradePageProcessor_Factory INSTANCE = new RPCTradePageProcessor_Factory();
  }
}
