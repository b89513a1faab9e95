/*
 * Holds the two Dagger modules for SelfStockViewModel. BindsModule places it in a ViewModel map
 * under its fully qualified class name, and KeyModule adds that same name to a set of strings.
 */
package com.evtanix.android.component.hq.selfstock.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SelfStockViewModel_HiltModules {
  private SelfStockViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key text equals the string from KeyModule; if one changes, the other must follow.
     */
    @Binds
    @IntoMap
    @StringKey("com.evtanix.android.component.hq.selfstock.ui.viewmodel.SelfStockViewModel")
    public abstract ViewModel binds(SelfStockViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.evtanix.android.component.hq.selfstock.ui.viewmodel.SelfStockViewModel";
    }
  }
}
