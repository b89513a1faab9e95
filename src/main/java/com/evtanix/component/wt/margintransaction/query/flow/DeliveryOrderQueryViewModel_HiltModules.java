/*
 * Registers DeliveryOrderQueryViewModel with Dagger under its fully qualified class name, and both
 * nested modules repeat the same string. BindsModule puts the view model into a map of ViewModel
 * keyed by that name. KeyModule adds the name to a set of strings.
 */
package com.evtanix.component.wt.margintransaction.query.flow;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DeliveryOrderQueryViewModel_HiltModules {
  /**
   * The private constructor prevents instantiation of this module holder.
   */
  private DeliveryOrderQueryViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.margintransaction.query.flow.DeliveryOrderQueryViewModel")
    public abstract ViewModel binds(DeliveryOrderQueryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.evtanix.component.wt.margintransaction.query.flow.DeliveryOrderQueryViewModel";
    }
  }
}
