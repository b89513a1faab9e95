/*
 * Registers FundDetailQueryViewModel with Hilt through two Dagger modules. BindsModule puts the
 * injected instance into a multibound map of ViewModel. KeyModule adds the same class name to a
 * multibound set of strings.
 */
package com.evtanix.component.wt.transaction.query.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class FundDetailQueryViewModel_HiltModules {
  private FundDetailQueryViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This map key and the string returned by KeyModule.provide are the same fully qualified name.
     * Renaming or moving the class means changing both.
     */
    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.transaction.query.viewmodel.FundDetailQueryViewModel")
    public abstract ViewModel binds(FundDetailQueryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.evtanix.component.wt.transaction.query.viewmodel.FundDetailQueryViewModel";
    }
  }
}
