/*
 * Supplies Dagger with the OEM IQueryDataSource from the argument-free
 * ReitsFundPageModule.Companion.provideQueryOEMDataSource. With no fields to hold, every create
 * call returns the same holder instance.
 */
package com.evtanix.component.wt.reitsfund.di;

import com.evtanix.component.wt.reitsfund.data.source.query.IQueryDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReitsFundPageModule_Companion_ProvideQueryOEMDataSourceFactory implements Factory<IQueryDataSource> {
  @Override
  public IQueryDataSource get() {
    return provideQueryOEMDataSource();
  }

  public static ReitsFundPageModule_Companion_ProvideQueryOEMDataSourceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static IQueryDataSource provideQueryOEMDataSource() {
    // A null result from the module fails here with a NullPointerException rather than being
    // injected.
    return Preconditions.checkNotNullFromProvides(ReitsFundPageModule.Companion.provideQueryOEMDataSource());
  }

  /**
   * The holder class defers building INSTANCE until create first touches it.
   */
  public static final class InstanceHolder {
    public static final ReitsFundPageModule_Companion_ProvideQueryOEMDataSourceFactory INSTANCE = new ReitsFundPageModule_Companion_ProvideQueryOEMDataSourceFactory();
  }
}
