/*
 * Registers the repurchase trade view model with Hilt in two parts. KeyModule adds the view
 * model's fully qualified class name to a string set. BindsModule puts the view model into a
 * ViewModel map under that same string, so the set entry and the map key must stay identical.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.ui.repurchase;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class RpcRepurchaseTradeViewModel_HiltModules {
  private RpcRepurchaseTradeViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.evtanix.component.wt.nationaldebtreverserepurchase.ui.repurchase.RpcRepurchaseTradeViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.nationaldebtreverserepurchase.ui.repurchase.RpcRepurchaseTradeViewModel")
    public abstract ViewModel binds(RpcRepurchaseTradeViewModel vm);
  }
}
