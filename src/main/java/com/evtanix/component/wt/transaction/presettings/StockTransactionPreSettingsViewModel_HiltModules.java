/*
 * Registers StockTransactionPreSettingsViewModel with Hilt's view-model lookup. KeyModule adds the
 * class's fully qualified name to a string set, and BindsModule binds the view model into a
 * ViewModel map under the same string.
 */
package com.evtanix.component.wt.transaction.presettings;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class StockTransactionPreSettingsViewModel_HiltModules {
  private StockTransactionPreSettingsViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the @StringKey value in BindsModule exactly, since both name the same view
      // model.
      return "com.evtanix.component.wt.transaction.presettings.StockTransactionPreSettingsViewModel";
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey(value = "com.evtanix.component.wt.transaction.presettings.StockTransactionPreSettingsViewModel")
    public abstract ViewModel binds(StockTransactionPreSettingsViewModel vm);
  }
}
