/*
 * Supplies the OEM IPODataSource from IpoBladeModule.Companion to Dagger with no dependencies,
 * through one shared factory instance; get and the static provide method call the module on every
 * use, so the factory caches nothing.
 */
package com.evtanix.component.wt.ipo.di;

import com.evtanix.component.wt.ipo.IPODataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IpoBladeModule_Companion_ProvideOEMIPODataSourceFactory implements Factory<IPODataSource> {
  @Override
  public IPODataSource get() {
    return provideOEMIPODataSource();
  }

  public static IpoBladeModule_Companion_ProvideOEMIPODataSourceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static IPODataSource provideOEMIPODataSource() {
    // checkNotNullFromProvides turns a null result from the module into an exception here rather
    // than at the injection site.
    return Preconditions.checkNotNullFromProvides(IpoBladeModule.Companion.provideOEMIPODataSource());
  }

  public static final class InstanceHolder {
    public static final IpoBladeModule_Companion_ProvideOEMIPODataSourceFactory INSTANCE = new IpoBladeModule_Companion_ProvideOEMIPODataSourceFactory();
  }
}
