/*
 * Hilt modules that register UftRzrqTradePasswordModifyViewModel for view model lookup.
 * BindsModule puts the view model into a string-keyed ViewModel map under its fully qualified
 * class name, and KeyModule adds that same name to a set of keys.
 */
package com.evtanix.component.wt.tradepasswordmodify.feature.uftrzrq;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class UftRzrqTradePasswordModifyViewModel_HiltModules {
  private UftRzrqTradePasswordModifyViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key must match the string returned by KeyModule.provide exactly, or the two
     * registrations no longer line up.
     */
    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.tradepasswordmodify.feature.uftrzrq.UftRzrqTradePasswordModifyViewModel")
    public abstract ViewModel binds(UftRzrqTradePasswordModifyViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Contributes one entry to the string set; a repeated identical string collapses in the set.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.evtanix.component.wt.tradepasswordmodify.feature.uftrzrq.UftRzrqTradePasswordModifyViewModel";
    }
  }
}
