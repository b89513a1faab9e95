/*
 * Supplies RPCPriceLimitInterceptor objects through one shared factory: create returns the
 * holder's single instance, while get and newInstance construct a new interceptor on each call.
 */
package com.evtanix.component.wt.afterhours.rpc.processor;

import dagger.internal.Factory;

public final class RPCPriceLimitInterceptor_Factory implements Factory<RPCPriceLimitInterceptor> {
  @Override
  public RPCPriceLimitInterceptor get() {
    return newInstance();
  }

  public static RPCPriceLimitInterceptor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RPCPriceLimitInterceptor newInstance() {
    return new RPCPriceLimitInterceptor();
  }

  public static final class InstanceHolder {
    public static final RPCPriceLimitInterceptor_Factory INSTANCE = new RPCPriceLimitInterceptor_Factory();
  }
}
