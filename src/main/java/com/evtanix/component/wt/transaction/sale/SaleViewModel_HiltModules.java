/*
 * Registers SaleViewModel with Dagger by its fully qualified class name. BindsModule adds it to a
 * String-keyed map of ViewModel bindings, and KeyModule contributes the same name to a set of
 * strings.
 */
package com.evtanix.component.wt.transaction.sale;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SaleViewModel_HiltModules {
  private SaleViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key and the string from KeyModule.provide() must stay identical; moving or renaming
     * the class means updating both.
     */
    @Binds
    @IntoMap
    @StringKey(
        "com.evtanix.component.wt.transaction.sale.SaleViewModel"
    )
    public abstract ViewModel binds(SaleViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.evtanix.component.wt.transaction.sale.SaleViewModel";
    }
  }
}
