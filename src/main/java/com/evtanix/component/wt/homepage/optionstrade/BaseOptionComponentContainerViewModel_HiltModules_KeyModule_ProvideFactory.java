/*
 * Dagger factory for the view model's key string. Each get() calls KeyModule.provide and passes
 * the result through checkNotNullFromProvides, which throws rather than handing a null key to
 * Dagger.
 */
package com.evtanix.component.wt.homepage.optionstrade;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseOptionComponentContainerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BaseOptionComponentContainerViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    // The factory has no fields, so one shared holder instance serves every caller.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(BaseOptionComponentContainerViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    public static final BaseOptionComponentContainerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BaseOptionComponentContainerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
