/*
 * Supplies RPCTradeInfoProcessor objects: create returns the single shared factory from
 * InstanceHolder, and get and newInstance build a new processor on each call.
 */
package com.evtanix.component.wt.afterhours.rpc.processor;

import dagger.internal.Factory;

public final class RPCTradeInfoProcessor_Factory implements Factory<RPCTradeInfoProcessor> {
  @Override
  public RPCTradeInfoProcessor get() {
    return newInstance();
  }

  public static RPCTradeInfoProcessor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RPCTradeInfoProcessor newInstance() {
    return new RPCTradeInfoProcessor();
  }

  public static final class InstanceHolder {
    public static final RPCTradeInfoProcessor_Factory INSTANCE = new RPCTradeInfoProcessor_Factory();
  }
}
