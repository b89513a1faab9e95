/*
 * Two Dagger modules register PurchaseOrderQueryViewModel with Hilt: BindsModule puts the instance
 * into a ViewModel map under its class name, and KeyModule contributes that same name to a set of
 * strings.
 */
package com.evtanix.component.wt.bseipo.page.query;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PurchaseOrderQueryViewModel_HiltModules {
  private PurchaseOrderQueryViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key duplicates the string in KeyModule.provide; if the class is renamed or moved,
     * both literals must change together.
     */
    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.bseipo.page.query.PurchaseOrderQueryViewModel")
    public abstract ViewModel binds(PurchaseOrderQueryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.evtanix.component.wt.bseipo.page.query.PurchaseOrderQueryViewModel";
    }
  }
}
