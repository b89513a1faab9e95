/*
 * Dagger factory for MobileAuthServiceRPCImp, which takes no dependencies. create() always returns
 * the shared factory held in RPCImpSingletonHolder, but each get() or newInstance() call still
 * builds a separate service object.
 */
package com.evtanix.component.auth.mobile;

import dagger.internal.Factory;

public final class MobileAuthServiceRPCImp_Factory implements Factory<MobileAuthServiceRPCImp> {
  @Override
  public MobileAuthServiceRPCImp get() {
    return newInstance();
  }

  public static MobileAuthServiceRPCImp_Factory create() {
    return RPCImpSingletonHolder.INSTANCE;
  }

  public static MobileAuthServiceRPCImp newInstance() {
    return new MobileAuthServiceRPCImp();
  }

  public static final class RPCImpSingletonHolder {
    public static final MobileAuthServiceRPCImp_Factory INSTANCE = new MobileAuthServiceRPCImp_Factory();
  }
}
