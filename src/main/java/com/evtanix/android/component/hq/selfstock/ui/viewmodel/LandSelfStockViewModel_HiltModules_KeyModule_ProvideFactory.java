package com.evtanix.android.component.hq.selfstock.ui.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Has no state, so create() always returns the one shared instance.
 */
public final class LandSelfStockViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LandSelfStockViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static String provide() {
    // Throws if the module method returns null, so a null key never enters the set.
    return Preconditions.checkNotNullFromProvides(LandSelfStockViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    public static final LandSelfStockViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LandSelfStockViewModel_HiltModules_KeyModule_ProvideFactory();

    public static LandSelfStockViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}
