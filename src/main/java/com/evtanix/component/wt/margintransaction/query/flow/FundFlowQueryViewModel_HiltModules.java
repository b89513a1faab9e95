/*
 * Registers FundFlowQueryViewModel with Hilt under its fully qualified class name. KeyModule adds
 * that name to a set of strings, and BindsModule binds the injected view model into a ViewModel
 * map keyed by the same name.
 */
package com.evtanix.component.wt.margintransaction.query.flow;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class FundFlowQueryViewModel_HiltModules {
  private FundFlowQueryViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.evtanix.component.wt.margintransaction.query.flow.FundFlowQueryViewModel";
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The key repeats the KeyModule string exactly, so the set entry and the map key name the same
     * class.
     */
    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.margintransaction.query.flow.FundFlowQueryViewModel")
    public abstract ViewModel binds(FundFlowQueryViewModel vm);
  }
}
