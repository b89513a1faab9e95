/*
 * Registers HistoryTransactionWithIncomeViewModel with Dagger multibindings through two modules.
 * BindsModule puts the view model into a map of ViewModel keyed by its fully qualified class name.
 * KeyModule adds that same name to a set of strings.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.ui.query;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HistoryTransactionWithIncomeViewModel_HiltModules {
  private HistoryTransactionWithIncomeViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * The StringKey here and the string KeyModule returns must stay identical, or the name in the
     * set will not find its map entry.
     */
    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.nationaldebtreverserepurchase.ui.query.HistoryTransactionWithIncomeViewModel")
    public abstract ViewModel binds(HistoryTransactionWithIncomeViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.evtanix.component.wt.nationaldebtreverserepurchase.ui.query.HistoryTransactionWithIncomeViewModel";
    }
  }
}
