/*
 * Dagger factory for OEMSubscriptionHandler, which takes no constructor arguments. create returns
 * a shared factory, and each get gives a new handler.
 */
package com.evtanix.component.wt.reitsfund.oem.subscription;

import dagger.internal.Factory;

public final class OEMSubscriptionHandler_Factory implements Factory<OEMSubscriptionHandler> {
  @Override
  public OEMSubscriptionHandler get() {
    return newInstance();
  }

  public static OEMSubscriptionHandler_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OEMSubscriptionHandler newInstance() {
    return new OEMSubscriptionHandler();
  }

  /**
   * The singleton factory is created the first time this holder is touched.
   */
  public static final class InstanceHolder {
    public static final OEMSubscriptionHandler_Factory INSTANCE = new OEMSubscriptionHandler_Factory();
  }
}
