/*
 * Hands KeyModule's class-name string to Dagger as a Factory of String; get delegates to the
 * static provide.
 */
package com.evtanix.component.wt.hkstockconnect.vote;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VoteDeclareResultQueryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static VoteDeclareResultQueryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // One shared INSTANCE is returned from every create, as the factory has no fields.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null from KeyModule.provide raises an exception here instead of being returned.
    return Preconditions.checkNotNullFromProvides(VoteDeclareResultQueryViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    public static final VoteDeclareResultQueryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VoteDeclareResultQueryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
