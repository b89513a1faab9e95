/*
 * Dagger Factory that makes a new RPCHomeRequestHandler with its no-argument constructor on each
 * get; create hands out one shared factory.
 */
package com.evtanix.component.wt.hkstockconnect.home;

import dagger.internal.Factory;

public final class RPCHomeRequestHandler_Factory implements Factory<RPCHomeRequestHandler> {
  @Override
  public RPCHomeRequestHandler get() {
    return newInstance();
  }

  public static RPCHomeRequestHandler_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RPCHomeRequestHandler newInstance() {
    return new RPCHomeRequestHandler();
  }

  /**
   * The JVM builds INSTANCE when this holder class is first used, which happens through create.
   */
  public static final class InstanceHolder {
    public static final RPCHomeRequestHandler_Factory INSTANCE = new RPCHomeRequestHandler_Factory();
  }
}
