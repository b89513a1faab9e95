/*
 * Holds two Dagger modules keyed by the fully qualified HyzqOrderQueryViewModel name: BindsModule
 * adds the view model to a string-keyed ViewModel map, and KeyModule adds the same name to a
 * string set.
 */
package com.evtanix.component.wt.margintransaction.hyzq;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HyzqOrderQueryViewModel_HiltModules {
  private HyzqOrderQueryViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.margintransaction.hyzq.HyzqOrderQueryViewModel")
    public abstract ViewModel binds(HyzqOrderQueryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Kept identical to the StringKey used in BindsModule.
      return "com.evtanix.component.wt.margintransaction.hyzq.HyzqOrderQueryViewModel";
    }
  }
}
