/*
 * Registers OpponentInfoAddViewModel with Dagger in two ways. KeyModule adds its class-name string
 * to a set of strings, and BindsModule puts the view model into a ViewModel map under that same
 * string key. Private constructors keep the outer holder and both modules from being instantiated.
 */
package com.evtanix.component.wt.bondtransaction.info.opponent;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class OpponentInfoAddViewModel_HiltModules {
  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      // This string matches the StringKey in BindsModule, so the set entry and the map key refer
      // to the same view model.
      return "com.evtanix.component.wt.bondtransaction.info.opponent.OpponentInfoAddViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.bondtransaction.info.opponent.OpponentInfoAddViewModel")
    public abstract ViewModel binds(OpponentInfoAddViewModel vm);
  }

  private OpponentInfoAddViewModel_HiltModules() {}
}
