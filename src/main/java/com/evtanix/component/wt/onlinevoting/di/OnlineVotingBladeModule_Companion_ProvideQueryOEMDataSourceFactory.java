/*
 * Supplies an IBaseQueryDataSource from OnlineVotingBladeModule.Companion's provider, which takes
 * no arguments. Being stateless, the factory is shared: create always returns the InstanceHolder
 * instance, and every get calls the module afresh.
 */
package com.evtanix.component.wt.onlinevoting.di;

import com.evtanix.component.wt.onlinevoting.query.data.IBaseQueryDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OnlineVotingBladeModule_Companion_ProvideQueryOEMDataSourceFactory implements Factory<IBaseQueryDataSource> {
  @Override
  public IBaseQueryDataSource get() {
    return provideQueryOEMDataSource();
  }

  public static OnlineVotingBladeModule_Companion_ProvideQueryOEMDataSourceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Throws NullPointerException when the module method yields null.
   */
  public static IBaseQueryDataSource provideQueryOEMDataSource() {
    return Preconditions.checkNotNullFromProvides(OnlineVotingBladeModule.Companion.provideQueryOEMDataSource());
  }

  public static final class InstanceHolder {
    public static final OnlineVotingBladeModule_Companion_ProvideQueryOEMDataSourceFactory INSTANCE = new OnlineVotingBladeModule_Companion_ProvideQueryOEMDataSourceFactory();
  }
}
