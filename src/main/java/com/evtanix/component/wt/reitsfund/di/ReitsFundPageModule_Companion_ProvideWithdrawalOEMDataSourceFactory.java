/*
 * Supplies Dagger with the OEM IWithdrawalDataSource from the argument-free
 * ReitsFundPageModule.Companion.provideWithdrawalOEMDataSource. It has no fields, so create
 * returns one shared instance, and get and the static method end in the same call.
 */
package com.evtanix.component.wt.reitsfund.di;

import com.evtanix.component.wt.reitsfund.data.source.withdrawal.IWithdrawalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReitsFundPageModule_Companion_ProvideWithdrawalOEMDataSourceFactory implements Factory<IWithdrawalDataSource> {
  @Override
  public IWithdrawalDataSource get() {
    return provideWithdrawalOEMDataSource();
  }

  public static ReitsFundPageModule_Companion_ProvideWithdrawalOEMDataSourceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static IWithdrawalDataSource provideWithdrawalOEMDataSource() {
    // A null from the module fails here with a NullPointerException and is never injected.
    return Preconditions.checkNotNullFromProvides(ReitsFundPageModule.Companion.provideWithdrawalOEMDataSource());
  }

  /**
   * INSTANCE is built on first use of InstanceHolder, under the JVM's class-initialization lock.
   */
  public static final class InstanceHolder {
    public static final ReitsFundPageModule_Companion_ProvideWithdrawalOEMDataSourceFactory INSTANCE = new ReitsFundPageModule_Companion_ProvideWithdrawalOEMDataSourceFactory();
  }
}
