/*
 * Dagger factory that supplies ITradeAuthService from the companion of TradeServiceModule; get
 * forwards to the static provider, and create returns the one factory instance built when
 * InstanceHolder is first loaded.
 */
package com.evtanix.component.di;

import com.evtanix.component.wt.service.ITradeAuthService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TradeServiceModule_Companion_ProviderWtAuthServiceFactory implements Factory<ITradeAuthService> {
  @Override
  public ITradeAuthService get() {
    return providerWtAuthService();
  }

  public static TradeServiceModule_Companion_ProviderWtAuthServiceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * If the companion method returns null, checkNotNullFromProvides throws instead of passing it
   * on.
   */
  public static ITradeAuthService providerWtAuthService() {
    return Preconditions.checkNotNullFromProvides(TradeServiceModule.Companion.providerWtAuthService());
  }

  public static final class InstanceHolder {
    public static final TradeServiceModule_Companion_ProviderWtAuthServiceFactory INSTANCE = new TradeServiceModule_Companion_ProviderWtAuthServiceFactory();
  }
}
