/*
 * Exposes the SloUnRepaidCompactQueryViewModel key string as a Factory. get() delegates to
 * provide(), which returns KeyModule.provide(), and create() returns the shared instance from
 * InstanceHolder.
 */
package com.evtanix.component.wt.margintransaction.query.compact;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SloUnRepaidCompactQueryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SloUnRepaidCompactQueryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null from the module method would raise NullPointerException here.
    return Preconditions.checkNotNullFromProvides(SloUnRepaidCompactQueryViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    public static final SloUnRepaidCompactQueryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SloUnRepaidCompactQueryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
