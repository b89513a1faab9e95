/*
 * Registers PurchaseViewModel with Hilt's ViewModel support. BindsModule puts it into a map of
 * ViewModels under its full class name, and KeyModule adds that same name to a set of keys.
 */
package com.evtanix.component.wt.ipo.purchase;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PurchaseViewModel_HiltModules {
  private PurchaseViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.ipo.purchase.PurchaseViewModel")
    public abstract ViewModel binds(PurchaseViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.evtanix.component.wt.ipo.purchase.PurchaseViewModel";
    }
  }
}
