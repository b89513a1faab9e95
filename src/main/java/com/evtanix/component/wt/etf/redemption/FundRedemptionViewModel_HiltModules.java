/*
 * Holds the two Dagger modules that register FundRedemptionViewModel with Hilt. BindsModule puts
 * the instance into a map of ViewModel keyed by the class name, and KeyModule adds the same name
 * to a set of strings.
 */
package com.evtanix.component.wt.etf.redemption;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class FundRedemptionViewModel_HiltModules {
  private FundRedemptionViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.etf.redemption.FundRedemptionViewModel")
    public abstract ViewModel binds(FundRedemptionViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This text and the StringKey on binds name the same class; keeping them equal ties the set
      // entry to the map entry.
      return "com.evtanix.component.wt.etf.redemption.FundRedemptionViewModel";
    }
  }
}
