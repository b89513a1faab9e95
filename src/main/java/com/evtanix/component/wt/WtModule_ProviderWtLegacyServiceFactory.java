/*
 * Dagger factory for IWtLegacyService: create hands out one shared factory from InstanceHolder,
 * and each get calls WtModule.INSTANCE.providerWtLegacyService afresh.
 */
package com.evtanix.component.wt;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WtModule_ProviderWtLegacyServiceFactory implements Factory<IWtLegacyService> {
  public static WtModule_ProviderWtLegacyServiceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static IWtLegacyService providerWtLegacyService() {
    // checkNotNullFromProvides throws when the module returns null, so callers never receive a
    // null service.
    return Preconditions.checkNotNullFromProvides(WtModule.INSTANCE.providerWtLegacyService());
  }

  @Override
  public IWtLegacyService get() {
    return providerWtLegacyService();
  }

  public static final class InstanceHolder {
    public static final WtModule_ProviderWtLegacyServiceFactory INSTANCE = new WtModule_ProviderWtLegacyServiceFactory();
  }
}
