/*
 * Supplies SubscriptionPage instances for Dagger: get and newInstance call the no-argument
 * constructor each time, and create returns one shared factory held in SingletonHolder.
 */
package com.evtanix.component.wt.reitsfund.subscription;

import dagger.internal.Factory;

public final class SubscriptionPage_Factory implements Factory<SubscriptionPage> {
  @Override
  public SubscriptionPage get() {
    return newInstance();
  }

  public static SubscriptionPage_Factory create() {
    return SingletonHolder.INSTANCE;
  }

  public static SubscriptionPage newInstance() {
    return new SubscriptionPage();
  }

  public static final class SingletonHolder {
    public static final SubscriptionPage_Factory INSTANCE = new SubscriptionPage_Factory();
  }
}
