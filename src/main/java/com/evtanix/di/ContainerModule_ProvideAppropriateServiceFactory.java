/*
 * Dagger factory for IAppropriateService. Both get() and the static provideAppropriateService()
 * ask the ContainerModule singleton for the service, and create() always returns the one shared
 * factory.
 */
package com.evtanix.di;

import com.evtanix.component.wt.appropriate.IAppropriateService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContainerModule_ProvideAppropriateServiceFactory implements Factory<IAppropriateService> {
  @Override
  public IAppropriateService get() {
    return provideAppropriateService();
  }

  public static ContainerModule_ProvideAppropriateServiceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static IAppropriateService provideAppropriateService() {
    // checkNotNullFromProvides throws if the module returns null, so callers never receive null.
    return Preconditions.checkNotNullFromProvides(ContainerModule.INSTANCE.provideAppropriateService());
  }

  public static final class InstanceHolder {
    public static final ContainerModule_ProvideAppropriateServiceFactory INSTANCE = new ContainerModule_ProvideAppropriateServiceFactory();
  }
}
