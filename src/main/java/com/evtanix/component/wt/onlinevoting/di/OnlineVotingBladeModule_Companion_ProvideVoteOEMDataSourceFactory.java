/*
 * Supplies an IVoteDataSource from the no-argument provider on OnlineVotingBladeModule.Companion.
 * With no fields, create always returns the one InstanceHolder instance, and each get calls the
 * module method again.
 */
package com.evtanix.component.wt.onlinevoting.di;

import com.evtanix.component.wt.onlinevoting.data.datasource.vote.IVoteDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OnlineVotingBladeModule_Companion_ProvideVoteOEMDataSourceFactory implements Factory<IVoteDataSource> {
  @Override
  public IVoteDataSource get() {
    return provideVoteOEMDataSource();
  }

  public static OnlineVotingBladeModule_Companion_ProvideVoteOEMDataSourceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Raises NullPointerException if the module method returns null.
   */
  public static IVoteDataSource provideVoteOEMDataSource() {
    return Preconditions.checkNotNullFromProvides(OnlineVotingBladeModule.Companion.provideVoteOEMDataSource());
  }

  public static final class InstanceHolder {
    public static final OnlineVotingBladeModule_Companion_ProvideVoteOEMDataSourceFactory INSTANCE = new OnlineVotingBladeModule_Companion_ProvideVoteOEMDataSourceFactory();
  }
}
