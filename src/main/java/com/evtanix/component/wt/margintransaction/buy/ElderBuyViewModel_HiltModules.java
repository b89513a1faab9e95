/*
 * Registers ElderBuyViewModel with Dagger multibindings. BindsModule adds it to a String-keyed
 * ViewModel map, and KeyModule adds the same key to a string set, so the two literals must stay
 * identical for the map entry and the set entry to pair up.
 */
package com.evtanix.component.wt.margintransaction.buy;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ElderBuyViewModel_HiltModules {
  private ElderBuyViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.margintransaction.buy.ElderBuyViewModel")
    public abstract ViewModel binds(ElderBuyViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    /**
     * Contributes one element to the Set<String> multibinding each time the set is built.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.evtanix.component.wt.margintransaction.buy.ElderBuyViewModel";
    }
  }
}
