/*
 * Supplies an IAdvancePaymentDataSource from OnlineVotingBladeModule.Companion's provider, which
 * takes no arguments. The factory has no fields, so create always returns the one InstanceHolder
 * instance, and each get calls the module method again.
 */
package com.evtanix.component.wt.onlinevoting.di;

import com.evtanix.component.wt.onlinevoting.data.datasource.advancepayment.IAdvancePaymentDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OnlineVotingBladeModule_Companion_ProvideAdvancePaymentOEMDataSourceFactory implements Factory<IAdvancePaymentDataSource> {
  @Override
  public IAdvancePaymentDataSource get() {
    return provideAdvancePaymentOEMDataSource();
  }

  public static OnlineVotingBladeModule_Companion_ProvideAdvancePaymentOEMDataSourceFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Throws NullPointerException if the module method returns null, so callers never receive a null
   * source.
   */
  public static IAdvancePaymentDataSource provideAdvancePaymentOEMDataSource() {
    return Preconditions.checkNotNullFromProvides(OnlineVotingBladeModule.Companion.provideAdvancePaymentOEMDataSource());
  }

  public static final class InstanceHolder {
    public static final OnlineVotingBladeModule_Companion_ProvideAdvancePaymentOEMDataSourceFactory INSTANCE = new OnlineVotingBladeModule_Companion_ProvideAdvancePaymentOEMDataSourceFactory();
  }
}
