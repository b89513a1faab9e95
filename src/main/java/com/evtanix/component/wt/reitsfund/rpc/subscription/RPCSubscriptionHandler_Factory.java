/*
 * Supplies RPCSubscriptionHandler instances for Dagger: get and newInstance build a new handler
 * with no arguments on each call, and create hands out one shared factory object.
 */
package com.evtanix.component.wt.reitsfund.rpc.subscription;

import dagger.internal.Factory;

public final class RPCSubscriptionHandler_Factory implements Factory<RPCSubscriptionHandler> {
  @Override
  public RPCSubscriptionHandler get() {
    return newInstance();
  }

  public static RPCSubscriptionHandler_Factory create() {
    return SingletonHolder.INSTANCE;
  }

  public static RPCSubscriptionHandler newInstance() {
    return new RPCSubscriptionHandler();
  }

  public static final class SingletonHolder {
    public static final RPCSubscriptionHandler_Factory INSTANCE = new RPCSubscriptionHandler_Factory();
  }
}
