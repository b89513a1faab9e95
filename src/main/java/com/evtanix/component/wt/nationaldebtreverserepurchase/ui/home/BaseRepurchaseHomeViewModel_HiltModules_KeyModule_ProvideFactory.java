/*
 * Exposes KeyModule's view model name string as a Factory, with one stateless instance shared by
 * every caller of create.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.ui.home;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseRepurchaseHomeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BaseRepurchaseHomeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if provide returns null; KeyModule returns a constant
    // literal, so this check never throws.
    return Preconditions.checkNotNullFromProvides(BaseRepurchaseHomeViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM initializes INSTANCE only when this holder class is first touched, which happens
   * through create.
   */
  public static final class InstanceHolder {
    public static final BaseRepurchaseHomeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BaseRepurchaseHomeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
