/*
 * Exposes KeyModule.provide() as a Dagger Factory of String. get() and the static provide() both
 * return the view model's class name after a non-null check, and create() hands back one shared
 * instance held in InstanceHolder.
 */
package com.evtanix.component.wt.onlinevoting.query.data;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BasePwdManagerQueryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BasePwdManagerQueryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the @Provides method returns null, so a null key fails
    // here rather than entering the string set.
    return Preconditions.checkNotNullFromProvides(BasePwdManagerQueryViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is not created until InstanceHolder is first used, for example by create(), following
   * Java class initialization rules.
   */
  public static final class InstanceHolder {
    public static final BasePwdManagerQueryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BasePwdManagerQueryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
