/*
 * Adds QueryHistoryTradeViewModelStyle2 to Dagger's multibound ViewModel map, keyed by its fully
 * qualified class name. The same name is also contributed to a string set through KeyModule.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.ui.query;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class QueryHistoryTradeViewModelStyle2_HiltModules {
  private QueryHistoryTradeViewModelStyle2_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * This key string has to match KeyModule's return value character for character.
     */
    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.nationaldebtreverserepurchase.ui.query.QueryHistoryTradeViewModelStyle2")
    public abstract ViewModel binds(QueryHistoryTradeViewModelStyle2 vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.evtanix.component.wt.nationaldebtreverserepurchase.ui.query.QueryHistoryTradeViewModelStyle2";
    }
  }
}
