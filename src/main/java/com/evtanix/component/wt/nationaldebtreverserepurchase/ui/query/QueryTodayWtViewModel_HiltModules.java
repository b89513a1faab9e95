/*
 * Registers QueryTodayWtViewModel under its fully qualified class name in a multibound ViewModel
 * map. The same name is also added to a string set via KeyModule.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.ui.query;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class QueryTodayWtViewModel_HiltModules {
  private QueryTodayWtViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key here and KeyModule's string must be kept identical.
     */
    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.nationaldebtreverserepurchase.ui.query.QueryTodayWtViewModel")
    public abstract ViewModel binds(QueryTodayWtViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.evtanix.component.wt.nationaldebtreverserepurchase.ui.query.QueryTodayWtViewModel";
    }
  }
}
