/*
 * Supplies the IntegratedViewModel key string to Dagger by delegating to
 * IntegratedViewModel_HiltModules.KeyModule.provide() through one shared factory instance.
 */
package com.evtanix.component.wt.margintransaction.query.integrated.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IntegratedViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static IntegratedViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws NullPointerException if provide() returns null, so a null
    // key fails here instead of entering the set.
    return Preconditions.checkNotNullFromProvides(IntegratedViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class is initialised only when create() first reads INSTANCE.
   */
  public static final class InstanceHolder {
    public static final IntegratedViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new IntegratedViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
