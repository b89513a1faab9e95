/*
 * Registers FundSubscriptionCancelViewModel with Dagger. BindsModule adds it to a map of ViewModel
 * under its fully qualified class name, and KeyModule contributes that same name to a set of
 * strings.
 */
package com.evtanix.component.wt.etf.cancel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class FundSubscriptionCancelViewModel_HiltModules {
  private FundSubscriptionCancelViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.etf.cancel.FundSubscriptionCancelViewModel")
    public abstract ViewModel binds(FundSubscriptionCancelViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.evtanix.component.wt.etf.cancel.FundSubscriptionCancelViewModel";
    }
  }
}
