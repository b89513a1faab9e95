/*
 * Hands Dagger the ViewModel key string from VoteInfoQueryViewModel_HiltModules.KeyModule through
 * one shared factory instance, and checks that the value is non-null.
 */
package com.evtanix.component.wt.hkstockconnect.vote.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VoteInfoQueryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static VoteInfoQueryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws NullPointerException if the provides method returns null, so
    // a null key never enters the set.
    return Preconditions.checkNotNullFromProvides(VoteInfoQueryViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    public static final VoteInfoQueryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VoteInfoQueryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
