/*
 * Registers FlashOrderSellViewModel with Hilt's view model lookup in two parts. BindsModule puts
 * the instance into a ViewModel map under its fully qualified class name. KeyModule adds that same
 * name to a string set, so the set entry and the map key are the identical string.
 */
package com.evtanix.component.wt.hkstockconnect.flash.sell;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class FlashOrderSellViewModel_HiltModules {
  private FlashOrderSellViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.hkstockconnect.flash.sell.FlashOrderSellViewModel")
    public abstract ViewModel binds(FlashOrderSellViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.evtanix.component.wt.hkstockconnect.flash.sell.FlashOrderSellViewModel";
    }
  }
}
