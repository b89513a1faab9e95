/*
 * Dagger factory for the key string. get() and the static provide() both return
 * KeyModule.provide() after a non-null check, and create() hands out one shared instance.
 */
package com.evtanix.component.wt.neeq.feature.query;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IntentionListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static IntentionListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(IntentionListViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The shared instance is built when InstanceHolder is first used, for example by create().
   */
  public static final class InstanceHolder {
    public static final IntentionListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new IntentionListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
