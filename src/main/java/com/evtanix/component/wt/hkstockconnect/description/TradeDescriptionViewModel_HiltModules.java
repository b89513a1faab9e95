/*
 * Registers TradeDescriptionViewModel with Hilt through two Dagger modules keyed by the same fully
 * qualified class name. KeyModule adds that name to a string set, and BindsModule puts the
 * ViewModel into a map under the identical key. The two strings must stay equal or the key and the
 * binding will not match.
 */
package com.evtanix.component.wt.hkstockconnect.description;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TradeDescriptionViewModel_HiltModules {
  private TradeDescriptionViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.evtanix.component.wt.hkstockconnect.description.TradeDescriptionViewModel";
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey(
        "com.evtanix.component.wt.hkstockconnect.description.TradeDescriptionViewModel"
    )
    public abstract ViewModel binds(TradeDescriptionViewModel vm);
  }
}
