package com.evtanix.android.component.hq.selfstock.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Pairs a map binding and a key for LandSelfStockViewModel. The two strings must stay identical.
 */
public final class LandSelfStockViewModel_HiltModules {
  private LandSelfStockViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.evtanix.android.component.hq.selfstock.ui.viewmodel.LandSelfStockViewModel")
    public abstract ViewModel binds(LandSelfStockViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.evtanix.android.component.hq.selfstock.ui.viewmodel.LandSelfStockViewModel";
    }
  }
}
