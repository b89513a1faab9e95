/*
 * Dagger factory for the KeyModule string. get and provide both call KeyModule.provide and pass
 * the result through checkNotNullFromProvides, which throws on null. create returns one shared
 * instance that is built when InstanceHolder is first loaded.
 */
package com.evtanix.component.wt.onlinevoting.vote;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseVotingPageViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BaseVotingPageViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(BaseVotingPageViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    public static final BaseVotingPageViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BaseVotingPageViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
