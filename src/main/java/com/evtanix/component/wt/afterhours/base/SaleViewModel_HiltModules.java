/*
 * Registers SaleViewModel with Hilt. BindsModule places it in a map of ViewModel keyed by its
 * fully qualified class name, and KeyModule adds that same name to a set of strings. The two
 * strings must stay identical and change together if the class moves or is renamed.
 */
package com.evtanix.component.wt.afterhours.base;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SaleViewModel_HiltModules {
  private SaleViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.afterhours.base.SaleViewModel")
    public abstract ViewModel binds(SaleViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.evtanix.component.wt.afterhours.base.SaleViewModel";
    }
  }
}
