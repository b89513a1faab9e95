/*
 * Makes KeyModule.provide() available as a Factory of String. get() forwards to the static
 * provide(), which checks that the class name is not null, and create() returns the single
 * InstanceHolder instance.
 */
package com.evtanix.component.wt.onlinevoting.query.data;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseQuerySzViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BaseQuerySzViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null returned by the @Provides method raises an exception here.
    return Preconditions.checkNotNullFromProvides(BaseQuerySzViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    /**
     * The factory holds no fields, so this single instance is reused by every create() call.
     */
    public static final BaseQuerySzViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BaseQuerySzViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
