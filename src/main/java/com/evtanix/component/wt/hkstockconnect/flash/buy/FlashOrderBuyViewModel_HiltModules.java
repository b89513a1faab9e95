/*
 * Registers FlashOrderBuyViewModel with Hilt through two Dagger modules that share one fully
 * qualified class-name key. KeyModule adds the name to a string set, and BindsModule maps the same
 * name to the ViewModel. The two strings must stay identical for the key and the binding to line
 * up.
 */
package com.evtanix.component.wt.hkstockconnect.flash.buy;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class FlashOrderBuyViewModel_HiltModules {
  private FlashOrderBuyViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.evtanix.component.wt.hkstockconnect.flash.buy.FlashOrderBuyViewModel";
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey(
        "com.evtanix.component.wt.hkstockconnect.flash.buy.FlashOrderBuyViewModel"
    )
    public abstract ViewModel binds(FlashOrderBuyViewModel vm);
  }
}
