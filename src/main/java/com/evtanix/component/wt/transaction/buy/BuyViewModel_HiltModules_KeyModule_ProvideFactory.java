/*
 * Stateless factory for BuyViewModel's key string. create returns the one InstanceHolder instance,
 * and get delegates to provide, which rejects a null returned by KeyModule.provide.
 */
package com.evtanix.component.wt.transaction.buy;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BuyViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BuyViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(BuyViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The instance is built when INSTANCE is first read, the first time create runs.
   */
  public static final class InstanceHolder {
    public static final BuyViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BuyViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
