/*
 * Registers BuyViewModel in two parts. BindsModule puts the instance into a map of ViewModel by
 * string key, and KeyModule adds the same class-name string to a set of keys.
 */
package com.evtanix.component.wt.bondtransaction.matchingdeal.buy;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * ViewModel提供
 */
public final class BuyViewModel_HiltModules {
  private BuyViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.bondtransaction.matchingdeal.buy.BuyViewModel")
    public abstract ViewModel binds(BuyViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.evtanix.component.wt.bondtransaction.matchingdeal.buy.BuyViewModel";
    }
  }
}
