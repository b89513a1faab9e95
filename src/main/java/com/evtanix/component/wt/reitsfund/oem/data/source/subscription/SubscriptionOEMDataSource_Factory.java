/*
 * Dagger factory for SubscriptionOEMDataSource with no inputs. create always returns the same
 * factory, while get and newInstance each construct a new data source.
 */
package com.evtanix.component.wt.reitsfund.oem.data.source.subscription;

import dagger.internal.Factory;

public final class SubscriptionOEMDataSource_Factory implements Factory<SubscriptionOEMDataSource> {
  @Override
  public SubscriptionOEMDataSource get() {
    return newInstance();
  }

  public static SubscriptionOEMDataSource_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SubscriptionOEMDataSource newInstance() {
    return new SubscriptionOEMDataSource();
  }

  /**
   * Holder class keeps the singleton lazily initialised.
   */
  public static final class InstanceHolder {
    public static final SubscriptionOEMDataSource_Factory INSTANCE = new SubscriptionOEMDataSource_Factory();
  }
}
