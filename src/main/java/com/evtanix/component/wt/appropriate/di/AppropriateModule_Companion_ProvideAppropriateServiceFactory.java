/*
 * Supplies the IAppropriateService binding by calling
 * AppropriateModule.Companion.provideAppropriateService and rejecting a null result; the factory
 * keeps no state, so one shared instance serves every caller.
 */
package com.evtanix.component.wt.appropriate.di;

import com.evtanix.component.wt.appropriate.IAppropriateService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppropriateModule_Companion_ProvideAppropriateServiceFactory implements Factory<IAppropriateService> {
  @Override
  public IAppropriateService get() {
    return provideAppropriateService();
  }

  public static AppropriateModule_Companion_ProvideAppropriateServiceFactory create() {
    // Returns the same INSTANCE on every call, created when InstanceHolder is first loaded.
    return InstanceHolder.instance();
  }

  public static IAppropriateService provideAppropriateService() {
    // checkNotNullFromProvides throws if the module method returns null, so callers never receive
    // a null service.
    return Preconditions.checkNotNullFromProvides(AppropriateModule.Companion.provideAppropriateService());
  }

  public static final class InstanceHolder {
    public static final AppropriateModule_Companion_ProvideAppropriateServiceFactory INSTANCE = new AppropriateModule_Companion_ProvideAppropriateServiceFactory();

    public static AppropriateModule_Companion_ProvideAppropriateServiceFactory instance() {
      return INSTANCE;
    }
  }
}
