/*
 * Creates OEMAdvancePaymentQueryHandler objects for Dagger. get delegates to the static
 * newInstance, so direct callers and the injector construct handlers the same way, and create
 * hands back one shared factory instance.
 */
package com.evtanix.component.wt.onlinevoting.oem.query.data;

import dagger.internal.Factory;

public final class OEMAdvancePaymentQueryHandler_Factory implements Factory<OEMAdvancePaymentQueryHandler> {
  @Override
  public OEMAdvancePaymentQueryHandler get() {
    return newInstance();
  }

  public static OEMAdvancePaymentQueryHandler_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OEMAdvancePaymentQueryHandler newInstance() {
    return new OEMAdvancePaymentQueryHandler();
  }

  public static final class InstanceHolder {
    public static final OEMAdvancePaymentQueryHandler_Factory INSTANCE = new OEMAdvancePaymentQueryHandler_Factory();
  }
}
