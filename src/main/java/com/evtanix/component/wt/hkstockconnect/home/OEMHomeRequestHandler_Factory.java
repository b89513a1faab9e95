/*
 * Dagger Factory that makes a new OEMHomeRequestHandler with its no-argument constructor on each
 * get; create hands out one shared factory.
 */
package com.evtanix.component.wt.hkstockconnect.home;

import dagger.internal.Factory;

public final class OEMHomeRequestHandler_Factory implements Factory<OEMHomeRequestHandler> {
  @Override
  public OEMHomeRequestHandler get() {
    return newInstance();
  }

  public static OEMHomeRequestHandler_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OEMHomeRequestHandler newInstance() {
    return new OEMHomeRequestHandler();
  }

  /**
   * The JVM builds INSTANCE when this holder class is first used, which happens through create.
   */
  public static final class InstanceHolder {
    public static final OEMHomeRequestHandler_Factory INSTANCE = new OEMHomeRequestHandler_Factory();
  }
}
