/*
 * Registers DeliveryOrderWithQueryCodeViewModel with Dagger under its fully qualified class name,
 * and both nested modules use the same string. BindsModule adds the view model to a map of
 * ViewModel keyed by that name. KeyModule contributes the name to a set of strings.
 */
package com.evtanix.component.wt.margintransaction.query.flow;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DeliveryOrderWithQueryCodeViewModel_HiltModules {
  /**
   * The private constructor stops this holder of two modules from being instantiated.
   */
  private DeliveryOrderWithQueryCodeViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.margintransaction.query.flow.DeliveryOrderWithQueryCodeViewModel")
    public abstract ViewModel binds(DeliveryOrderWithQueryCodeViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.evtanix.component.wt.margintransaction.query.flow.DeliveryOrderWithQueryCodeViewModel";
    }
  }
}
