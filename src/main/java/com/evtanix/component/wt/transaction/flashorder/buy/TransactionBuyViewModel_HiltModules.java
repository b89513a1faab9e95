/*
 * Registers TransactionBuyViewModel for view-model lookup through Hilt. BindsModule puts the view
 * model into a map keyed by its fully qualified class name. KeyModule adds that same string to a
 * set of keys.
 */
package com.evtanix.component.wt.transaction.flashorder.buy;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TransactionBuyViewModel_HiltModules {
  /**
   * Not instantiable; it only groups the two modules.
   */
  private TransactionBuyViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key is the same literal that KeyModule.provide returns.
     */
    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.transaction.flashorder.buy.TransactionBuyViewModel")
    public abstract ViewModel binds(TransactionBuyViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.evtanix.component.wt.transaction.flashorder.buy.TransactionBuyViewModel";
    }
  }
}
