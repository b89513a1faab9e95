/*
 * Registers MarginFlashOrderTransactionBuyViewModel with Dagger multibindings in two parts.
 * BindsModule puts the view model into a map of ViewModel keyed by its fully qualified class name,
 * and KeyModule adds that same name to a set of strings.
 */
package com.evtanix.component.wt.margintransaction.buy;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MarginFlashOrderTransactionBuyViewModel_HiltModules {
  private MarginFlashOrderTransactionBuyViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The string key here must stay identical to the one KeyModule returns, or the map entry and
     * the set entry name different things.
     */
    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.margintransaction.buy.MarginFlashOrderTransactionBuyViewModel")
    public abstract ViewModel binds(MarginFlashOrderTransactionBuyViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.evtanix.component.wt.margintransaction.buy.MarginFlashOrderTransactionBuyViewModel";
    }
  }
}
