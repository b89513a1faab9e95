/*
 * Makes HoldingElderViewModel available through Hilt's view model multibindings by binding it into
 * a ViewModel map and adding its key to a string set. Both use the class's fully qualified name,
 * so the set entry matches the map key exactly.
 */
package com.evtanix.component.wt.transaction.holding;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HoldingElderViewModel_HiltModules {
  private HoldingElderViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.transaction.holding.HoldingElderViewModel")
    public abstract ViewModel binds(HoldingElderViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.evtanix.component.wt.transaction.holding.HoldingElderViewModel";
    }
  }
}
