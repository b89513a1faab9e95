/*
 * Dagger factory for MobileAuthServiceOEMImp, which takes no dependencies. create() always returns
 * the one factory held in OEMImpSingletonHolder, while each get() or newInstance() call constructs
 * a new service object.
 */
package com.evtanix.component.auth.mobile;

import dagger.internal.Factory;

public final class MobileAuthServiceOEMImp_Factory implements Factory<MobileAuthServiceOEMImp> {
  @Override
  public MobileAuthServiceOEMImp get() {
    return newInstance();
  }

  public static MobileAuthServiceOEMImp_Factory create() {
    return OEMImpSingletonHolder.INSTANCE;
  }

  public static MobileAuthServiceOEMImp newInstance() {
    return new MobileAuthServiceOEMImp();
  }

  public static final class OEMImpSingletonHolder {
    public static final MobileAuthServiceOEMImp_Factory INSTANCE = new MobileAuthServiceOEMImp_Factory();
  }
}
