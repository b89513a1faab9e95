/*
 * Holds two Dagger modules for StockManagerViewModel. BindsModule puts the view model into a
 * ViewModel map keyed by its fully qualified class name, and KeyModule adds that same name to a
 * set of strings.
 */
package com.evtanix.android.component.hq.selfstock.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class StockManagerViewModel_HiltModules {
  private StockManagerViewModel_HiltModules() {}

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey("com.evtanix.android.component.hq.selfstock.ui.viewmodel.StockManagerViewModel")
    public abstract ViewModel binds(StockManagerViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      // This string equals the @StringKey on binds above, so the set entry and the map key name
      // the same class.
      return "com.evtanix.android.component.hq.selfstock.ui.viewmodel.StockManagerViewModel";
    }
  }
}
