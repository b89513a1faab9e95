/*
 * Supplies Dagger with the OEM ISubscriptionDataSource by calling the argument-free
 * ReitsFundPageModule.Companion.provideSubscriptionOEMDataSource. The factory needs no providers,
 * so create hands out one shared instance.
 */
package com.evtanix.component.wt.reitsfund.di;

import com.evtanix.component.wt.reitsfund.data.source.subscription.ISubscriptionDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReitsFundPageModule_Companion_ProvideSubscriptionOEMDataSourceFactory implements Factory<ISubscriptionDataSource> {
  @Override
  public ISubscriptionDataSource get() {
    return provideSubscriptionOEMDataSource();
  }

  public static ReitsFundPageModule_Companion_ProvideSubscriptionOEMDataSourceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ISubscriptionDataSource provideSubscriptionOEMDataSource() {
    // checkNotNullFromProvides throws a NullPointerException when the module gives null, which
    // stops null from being injected.
    return Preconditions.checkNotNullFromProvides(ReitsFundPageModule.Companion.provideSubscriptionOEMDataSource());
  }

  /**
   * INSTANCE is created lazily on the first access to this holder, which the JVM does once under
   * its class-initialization lock.
   */
  public static final class InstanceHolder {
    public static final ReitsFundPageModule_Companion_ProvideSubscriptionOEMDataSourceFactory INSTANCE = new ReitsFundPageModule_Companion_ProvideSubscriptionOEMDataSourceFactory();
  }
}
