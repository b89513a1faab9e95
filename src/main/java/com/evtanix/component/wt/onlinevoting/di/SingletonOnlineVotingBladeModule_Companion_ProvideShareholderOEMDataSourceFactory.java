/*
 * Supplies an IShareholderDataSource from SingletonOnlineVotingBladeModule.Companion's provider,
 * which takes no arguments. The factory has no state, so create always returns the single
 * InstanceHolder instance, and each get calls the module method again.
 */
package com.evtanix.component.wt.onlinevoting.di;

import com.evtanix.component.wt.onlinevoting.data.datasource.shareholder.IShareholderDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SingletonOnlineVotingBladeModule_Companion_ProvideShareholderOEMDataSourceFactory implements Factory<IShareholderDataSource> {
  @Override
  public IShareholderDataSource get() {
    return provideShareholderOEMDataSource();
  }

  public static SingletonOnlineVotingBladeModule_Companion_ProvideShareholderOEMDataSourceFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Throws NullPointerException if the module method returns null, so a null source never reaches
   * callers.
   */
  public static IShareholderDataSource provideShareholderOEMDataSource() {
    return Preconditions.checkNotNullFromProvides(SingletonOnlineVotingBladeModule.Companion.provideShareholderOEMDataSource());
  }

  public static final class InstanceHolder {
    public static final SingletonOnlineVotingBladeModule_Companion_ProvideShareholderOEMDataSourceFactory INSTANCE = new SingletonOnlineVotingBladeModule_Companion_ProvideShareholderOEMDataSourceFactory();
  }
}
