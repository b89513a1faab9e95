/*
 * Dagger factory that supplies IAccountDataService by calling the provider method on the WtModule
 * singleton; create always returns the one shared factory held in InstanceHolder.
 */
package com.evtanix.component.wt;

import com.evtanix.component.auth.IAccountDataService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WtModule_ProviderAccountDataServiceFactory implements Factory<IAccountDataService> {
  public static WtModule_ProviderAccountDataServiceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static IAccountDataService providerAccountDataService() {
    // The module is asked again on every call, so this factory caches nothing; a null result
    // throws instead of being injected.
    return Preconditions.checkNotNullFromProvides(WtModule.INSTANCE.providerAccountDataService());
  }

  @Override
  public IAccountDataService get() {
    return providerAccountDataService();
  }

  public static final class InstanceHolder {
    public static final WtModule_ProviderAccountDataServiceFactory INSTANCE = new WtModule_ProviderAccountDataServiceFactory();
  }
}
