/*
 * Registers DebtFlowQueryViewModel with Dagger under its fully qualified class name, and both
 * modules carry the same string. BindsModule adds the view model to a map of ViewModel keyed by
 * that name. KeyModule adds the name to a set of strings.
 */
package com.evtanix.component.wt.margintransaction.query.flow;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DebtFlowQueryViewModel_HiltModules {
  /**
   * The private constructor blocks instantiation, because the class only nests modules.
   */
  private DebtFlowQueryViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.margintransaction.query.flow.DebtFlowQueryViewModel")
    public abstract ViewModel binds(DebtFlowQueryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.evtanix.component.wt.margintransaction.query.flow.DebtFlowQueryViewModel";
    }
  }
}
