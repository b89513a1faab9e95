/*
 * Supplies the SloRepaidCompactQueryViewModel key string as a Factory. get() and provide() both
 * return KeyModule.provide(), and create() hands out the single instance that InstanceHolder
 * keeps.
 */
package com.evtanix.component.wt.margintransaction.query.compact;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SloRepaidCompactQueryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SloRepaidCompactQueryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(SloRepaidCompactQueryViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    public static final SloRepaidCompactQueryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SloRepaidCompactQueryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
