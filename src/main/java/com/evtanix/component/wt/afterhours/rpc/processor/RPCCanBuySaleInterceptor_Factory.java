/*
 * Supplies RPCCanBuySaleInterceptor objects through one shared factory: create always returns the
 * holder's single instance, while get and newInstance construct a new interceptor on every call.
 */
package com.evtanix.component.wt.afterhours.rpc.processor;

import dagger.internal.Factory;

public final class RPCCanBuySaleInterceptor_Factory implements Factory<RPCCanBuySaleInterceptor> {
  @Override
  public RPCCanBuySaleInterceptor get() {
    return newInstance();
  }

  public static RPCCanBuySaleInterceptor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RPCCanBuySaleInterceptor newInstance() {
    return new RPCCanBuySaleInterceptor();
  }

  public static final class InstanceHolder {
    public static final RPCCanBuySaleInterceptor_Factory INSTANCE = new RPCCanBuySaleInterceptor_Factory();
  }
}
