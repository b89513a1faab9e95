/*
 * Dagger factory that serves IOutDataService by calling the provider method on the single
 * NdrrServiceModule each time and throwing if that method returns null.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NdrrServiceModule_ProviderOutDataServiceFactory implements Factory<IOutDataService> {
  public static NdrrServiceModule_ProviderOutDataServiceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static IOutDataService providerOutDataService() {
    return Preconditions.checkNotNullFromProvides(NdrrServiceModule.INSTANCE.providerOutDataService());
  }

  @Override
  public IOutDataService get() {
    return providerOutDataService();
  }

  /**
   * Holder class, so the one factory instance is built only on first use of create.
   */
  public static final class InstanceHolder {
    public static final NdrrServiceModule_ProviderOutDataServiceFactory INSTANCE = new NdrrServiceModule_ProviderOutDataServiceFactory();
  }
}
