/*
 * Registers BaseQueryTodayTradeViewModel in Hilt's view-model multibindings. The abstract
 * BindsModule binds the view model into a ViewModel map under its class name, and KeyModule
 * contributes that same name to a set of strings.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.ui.query;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BaseQueryTodayTradeViewModel_HiltModules {
  private BaseQueryTodayTradeViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.nationaldebtreverserepurchase.ui.query.BaseQueryTodayTradeViewModel")
    public abstract ViewModel binds(BaseQueryTodayTradeViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Keep this in step with the @StringKey above; a mismatch would separate the set entry from
      // the map key.
      return "com.evtanix.component.wt.nationaldebtreverserepurchase.ui.query.BaseQueryTodayTradeViewModel";
    }
  }
}
