/*
 * Exposes KeyModule.provide() as a Dagger factory for the String key of SubscriptionViewModel. get
 * delegates to provide, which passes the module's result through checkNotNullFromProvides, so a
 * null key throws instead of entering the set. create returns one shared instance.
 */
package com.evtanix.component.wt.reitsfund.subscription;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SubscriptionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SubscriptionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return SingletonHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SubscriptionViewModel_HiltModules.KeyModule.provide());
  }

  public static final class SingletonHolder {
    public static final SubscriptionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SubscriptionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
