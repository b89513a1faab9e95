/*
 * Exposes the FinRepaidCompactQueryViewModel key string as a Dagger Factory. Both get and provide
 * delegate to KeyModule.provide, and checkNotNullFromProvides rejects a null result.
 */
package com.evtanix.component.wt.margintransaction.query.compact;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FinRepaidCompactQueryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static FinRepaidCompactQueryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(FinRepaidCompactQueryViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holds one shared factory, created when this holder class is first loaded; create always
   * returns it, which works because the factory keeps no state.
   */
  public static final class InstanceHolder {
    public static final FinRepaidCompactQueryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FinRepaidCompactQueryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
