/*
 * Wraps KeyModule.provide() as a Factory of String. get() delegates to the static provide(), which
 * null-checks the class name, and create() returns the single instance from InstanceHolder.
 */
package com.evtanix.component.wt.onlinevoting.query.data;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseQueryShViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BaseQueryShViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the @Provides method yields null instead of passing null on to the set.
    return Preconditions.checkNotNullFromProvides(BaseQueryShViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    /**
     * Built once when InstanceHolder is initialized; the class has no state, so one instance
     * serves every caller.
     */
    public static final BaseQueryShViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BaseQueryShViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
