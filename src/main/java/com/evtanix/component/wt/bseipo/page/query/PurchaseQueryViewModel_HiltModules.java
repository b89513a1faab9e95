/*
 * Registers PurchaseQueryViewModel with Hilt through two modules: BindsModule maps its class name
 * to the instance as a ViewModel, and KeyModule adds the same name to a string set.
 */
package com.evtanix.component.wt.bseipo.page.query;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PurchaseQueryViewModel_HiltModules {
  private PurchaseQueryViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key and the string from KeyModule.provide are the same literal; keep them identical if
     * the class moves.
     */
    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.bseipo.page.query.PurchaseQueryViewModel")
    public abstract ViewModel binds(PurchaseQueryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.evtanix.component.wt.bseipo.page.query.PurchaseQueryViewModel";
    }
  }
}
