/*
 * Registers StockInfoDetailViewModel through two Dagger modules. BindsModule puts the view model
 * into a ViewModel map under its fully qualified class name, and KeyModule adds the same name to a
 * string set. Both hold the string literally, so changing one requires changing the other.
 */
package com.evtanix.component.wt.bseipo.page.detail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class StockInfoDetailViewModel_HiltModules {
  private StockInfoDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.bseipo.page.detail.StockInfoDetailViewModel")
    public abstract ViewModel binds(StockInfoDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.evtanix.component.wt.bseipo.page.detail.StockInfoDetailViewModel";
    }
  }
}
