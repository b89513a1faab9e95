/*
 * Dagger factory for ICapitalService. get() delegates to the static provideCapitalService(), which
 * asks the ContainerModule singleton, and create() returns a single shared factory.
 */
package com.evtanix.di;

import com.evtanix.component.wt.capital.service.ICapitalService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContainerModule_ProvideCapitalServiceFactory implements Factory<ICapitalService> {
  @Override
  public ICapitalService get() {
    return provideCapitalService();
  }

  public static ContainerModule_ProvideCapitalServiceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ICapitalService provideCapitalService() {
    return Preconditions.checkNotNullFromProvides(ContainerModule.INSTANCE.provideCapitalService());
  }

  /**
   * The holder class, and so INSTANCE, is initialized only when create() first reads it.
   */
  public static final class InstanceHolder {
    public static final ContainerModule_ProvideCapitalServiceFactory INSTANCE = new ContainerModule_ProvideCapitalServiceFactory();
  }
}
