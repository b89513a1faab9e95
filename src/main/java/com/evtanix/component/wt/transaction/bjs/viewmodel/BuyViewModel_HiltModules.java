/*
 * Registers BuyViewModel for Hilt's ViewModel lookup. BindsModule puts it into a ViewModel map
 * under its fully qualified class name, and KeyModule adds that same name to a set of keys, so the
 * two entries are tied together only by these equal string literals.
 */
package com.evtanix.component.wt.transaction.bjs.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BuyViewModel_HiltModules {
  private BuyViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.transaction.bjs.viewmodel.BuyViewModel")
    public abstract ViewModel binds(BuyViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.evtanix.component.wt.transaction.bjs.viewmodel.BuyViewModel";
    }
  }
}
