/*
 * Supplies an IDataSource by calling the module companion's provideOEMDataSource on every get;
 * checkNotNullFromProvides throws if that provider returns null, and create hands out one shared
 * factory held by InstanceHolder.
 */
package com.evtanix.component.wt.bseipo.di;

import com.evtanix.component.wt.bseipo.data.source.IDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BSEIPOBladeModule_Companion_ProvideOEMDataSourceFactory implements Factory<IDataSource> {
  @Override
  public IDataSource get() {
    return provideOEMDataSource();
  }

  public static BSEIPOBladeModule_Companion_ProvideOEMDataSourceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static IDataSource provideOEMDataSource() {
    return Preconditions.checkNotNullFromProvides(BSEIPOBladeModule.Companion.provideOEMDataSource());
  }

  public static final class InstanceHolder {
    public static final BSEIPOBladeModule_Companion_ProvideOEMDataSourceFactory INSTANCE = new BSEIPOBladeModule_Companion_ProvideOEMDataSourceFactory();
  }
}
