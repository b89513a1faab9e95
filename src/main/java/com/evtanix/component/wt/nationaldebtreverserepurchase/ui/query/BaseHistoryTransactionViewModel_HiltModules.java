/*
 * Registers BaseHistoryTransactionViewModel with Hilt's view-model multibindings. BindsModule puts
 * the injected view model into a ViewModel map keyed by its class name, and KeyModule adds that
 * same name to a set of strings.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.ui.query;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BaseHistoryTransactionViewModel_HiltModules {
  private BaseHistoryTransactionViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.nationaldebtreverserepurchase.ui.query.BaseHistoryTransactionViewModel")
    public abstract ViewModel binds(BaseHistoryTransactionViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must stay identical to the @StringKey in BindsModule, because the set entry and the map
      // key name the same view model.
      return "com.evtanix.component.wt.nationaldebtreverserepurchase.ui.query.BaseHistoryTransactionViewModel";
    }
  }
}
