/*
 * Supplies an IDataSource by calling the module companion's provideRPCDataSource on every get;
 * checkNotNullFromProvides throws if that provider returns null, and create hands out one shared
 * factory held by InstanceHolder.
 */
package com.evtanix.component.wt.bseipo.di;

import com.evtanix.component.wt.bseipo.data.source.IDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BSEIPOBladeModule_Companion_ProvideRPCDataSourceFactory implements Factory<IDataSource> {
  @Override
  public IDataSource get() {
    return provideRPCDataSource();
  }

  public static BSEIPOBladeModule_Companion_ProvideRPCDataSourceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static IDataSource provideRPCDataSource() {
    return Preconditions.checkNotNullFromProvides(BSEIPOBladeModule.Companion.provideRPCDataSource());
  }

  public static final class InstanceHolder {
    public static final BSEIPOBladeModule_Companion_ProvideRPCDataSourceFactory INSTANCE = new BSEIPOBladeModule_Companion_ProvideRPCDataSourceFactory();
  }
}
