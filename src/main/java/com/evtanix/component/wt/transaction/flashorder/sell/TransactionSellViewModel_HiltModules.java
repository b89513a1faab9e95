/*
 * Registers TransactionSellViewModel with Hilt's ViewModel multibindings. KeyModule adds the view
 * model's fully qualified class name to a set of Strings, and BindsModule puts the view model into
 * a map under that same name.
 */
package com.evtanix.component.wt.transaction.flashorder.sell;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TransactionSellViewModel_HiltModules {
  private TransactionSellViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the @StringKey value below character for character, or the set entry and the
      // map key will not pair up.
      return "com.evtanix.component.wt.transaction.flashorder.sell.TransactionSellViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.transaction.flashorder.sell.TransactionSellViewModel")
    public abstract ViewModel binds(TransactionSellViewModel vm);
  }
}
