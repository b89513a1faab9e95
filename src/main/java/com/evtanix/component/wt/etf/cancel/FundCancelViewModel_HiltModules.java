/*
 * Registers FundCancelViewModel with Dagger in two parts. BindsModule puts the view model into a
 * map of ViewModel keyed by its class name, and KeyModule adds that same name to a set of strings.
 */
package com.evtanix.component.wt.etf.cancel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class FundCancelViewModel_HiltModules {
  private FundCancelViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.etf.cancel.FundCancelViewModel")
    public abstract ViewModel binds(FundCancelViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.evtanix.component.wt.etf.cancel.FundCancelViewModel";
    }
  }
}
