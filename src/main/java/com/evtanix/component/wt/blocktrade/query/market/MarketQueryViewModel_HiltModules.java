package com.evtanix.component.wt.blocktrade.query.market;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MarketQueryViewModel_HiltModules {
  private MarketQueryViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.blocktrade.query.market.MarketQueryViewModel")
    public abstract ViewModel binds(MarketQueryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Same key as the BindsModule map entry.
      return "com.evtanix.component.wt.blocktrade.query.market.MarketQueryViewModel";
    }
  }
}
