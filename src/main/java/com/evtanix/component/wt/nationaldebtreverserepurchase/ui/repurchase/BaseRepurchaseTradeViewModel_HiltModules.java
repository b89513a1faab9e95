/*
 * Declares two Dagger modules for BaseRepurchaseTradeViewModel. BindsModule puts the ViewModel
 * into a String-keyed map of ViewModel. KeyModule adds the same class-name string to a set of
 * keys.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.ui.repurchase;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BaseRepurchaseTradeViewModel_HiltModules {
  private BaseRepurchaseTradeViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    /**
     * The map key must be character-for-character equal to the string KeyModule returns, or map
     * lookups by that key find nothing.
     */
    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.nationaldebtreverserepurchase.ui.repurchase.BaseRepurchaseTradeViewModel")
    public abstract ViewModel binds(BaseRepurchaseTradeViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      return "com.evtanix.component.wt.nationaldebtreverserepurchase.ui.repurchase.BaseRepurchaseTradeViewModel";
    }
  }
}
