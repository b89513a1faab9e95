/*
 * Supplies an IPwdManagerDataSource from the argument-free provider on
 * OnlineVotingBladeModule.Companion. The factory holds no state, so create always hands back the
 * single InstanceHolder instance, while each get invokes the module method anew.
 */
package com.evtanix.component.wt.onlinevoting.di;

import com.evtanix.component.wt.onlinevoting.data.datasource.pwdmanager.IPwdManagerDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OnlineVotingBladeModule_Companion_ProvidePwdManagerOEMDataSourceFactory implements Factory<IPwdManagerDataSource> {
  @Override
  public IPwdManagerDataSource get() {
    return providePwdManagerOEMDataSource();
  }

  public static OnlineVotingBladeModule_Companion_ProvidePwdManagerOEMDataSourceFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  /**
   * A null return from the module method becomes a NullPointerException here instead of reaching
   * callers.
   */
  public static IPwdManagerDataSource providePwdManagerOEMDataSource() {
    return Preconditions.checkNotNullFromProvides(OnlineVotingBladeModule.Companion.providePwdManagerOEMDataSource());
  }

  public static final class InstanceHolder {
    public static final OnlineVotingBladeModule_Companion_ProvidePwdManagerOEMDataSourceFactory INSTANCE = new OnlineVotingBladeModule_Companion_ProvidePwdManagerOEMDataSourceFactory();
  }
}
