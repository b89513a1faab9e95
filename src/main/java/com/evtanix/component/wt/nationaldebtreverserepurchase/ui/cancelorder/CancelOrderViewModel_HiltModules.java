/*
 * Contributes CancelOrderViewModel to Hilt's view-model multibindings. BindsModule binds the
 * injected instance into a string-keyed ViewModel map, and KeyModule adds the matching fully
 * qualified class name to a string set. Both literals must stay equal for the key to reach the
 * bound instance.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.ui.cancelorder;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CancelOrderViewModel_HiltModules {
  private CancelOrderViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.nationaldebtreverserepurchase.ui.cancelorder.CancelOrderViewModel")
    public abstract ViewModel binds(CancelOrderViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.evtanix.component.wt.nationaldebtreverserepurchase.ui.cancelorder.CancelOrderViewModel";
    }
  }
}
