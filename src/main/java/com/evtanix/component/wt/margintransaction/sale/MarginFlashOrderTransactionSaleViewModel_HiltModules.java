/*
 * Registers MarginFlashOrderTransactionSaleViewModel with Hilt by its full class name: BindsModule
 * places the instance in a string-keyed ViewModel map and KeyModule adds the same name to a string
 * set.
 */
package com.evtanix.component.wt.margintransaction.sale;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MarginFlashOrderTransactionSaleViewModel_HiltModules {
  private MarginFlashOrderTransactionSaleViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The key must stay identical to the string in KeyModule.provide so the map entry and the set
     * entry name the same view model.
     */
    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.margintransaction.sale.MarginFlashOrderTransactionSaleViewModel")
    public abstract ViewModel binds(MarginFlashOrderTransactionSaleViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.evtanix.component.wt.margintransaction.sale.MarginFlashOrderTransactionSaleViewModel";
    }
  }
}
