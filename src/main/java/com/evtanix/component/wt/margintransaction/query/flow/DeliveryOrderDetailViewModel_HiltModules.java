/*
 * Registers DeliveryOrderDetailViewModel with Dagger under its fully qualified class name, and
 * both nested modules use the same string. BindsModule places the view model in a map of ViewModel
 * keyed by that name. KeyModule adds the name to a set of strings.
 */
package com.evtanix.component.wt.margintransaction.query.flow;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DeliveryOrderDetailViewModel_HiltModules {
  /**
   * The private constructor keeps this module holder from being instantiated.
   */
  private DeliveryOrderDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.margintransaction.query.flow.DeliveryOrderDetailViewModel")
    public abstract ViewModel binds(DeliveryOrderDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.evtanix.component.wt.margintransaction.query.flow.DeliveryOrderDetailViewModel";
    }
  }
}
