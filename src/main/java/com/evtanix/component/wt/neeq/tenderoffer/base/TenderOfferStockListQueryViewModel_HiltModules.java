/*
 * Registers TenderOfferStockListQueryViewModel with Hilt's view model support through two Dagger
 * modules that share one key string.
 */
package com.evtanix.component.wt.neeq.tenderoffer.base;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TenderOfferStockListQueryViewModel_HiltModules {
  /**
   * The private constructor leaves this class only as a holder for the two modules.
   */
  private TenderOfferStockListQueryViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.neeq.tenderoffer.base.TenderOfferStockListQueryViewModel")
    public abstract ViewModel binds(TenderOfferStockListQueryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.evtanix.component.wt.neeq.tenderoffer.base.TenderOfferStockListQueryViewModel";
    }
  }
}
