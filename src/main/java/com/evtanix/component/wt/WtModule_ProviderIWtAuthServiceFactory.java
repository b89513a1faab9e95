/*
 * Dagger factory for IWtAuthService: get delegates to the static providerIWtAuthService, which
 * asks WtModule.INSTANCE on every call and rejects a null result with an exception.
 */
package com.evtanix.component.wt;

import com.evtanix.component.wtauth.IWtAuthService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WtModule_ProviderIWtAuthServiceFactory implements Factory<IWtAuthService> {
  public static WtModule_ProviderIWtAuthServiceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static IWtAuthService providerIWtAuthService() {
    return Preconditions.checkNotNullFromProvides(WtModule.INSTANCE.providerIWtAuthService());
  }

  @Override
  public IWtAuthService get() {
    return providerIWtAuthService();
  }

  public static final class InstanceHolder {
    /**
     * Built when InstanceHolder is first used, so every create call shares this one stateless
     * factory.
     */
    public static final WtModule_ProviderIWtAuthServiceFactory INSTANCE = new WtModule_ProviderIWtAuthServiceFactory();
  }
}
