/*
 * Holds two Dagger modules that register BehaviorDeclareResultQueryViewModel. KeyModule adds the
 * view model's class name to a set of strings. BindsModule puts the view model into a map of
 * ViewModel entries keyed by that same class-name string.
 */
package com.evtanix.component.wt.hkstockconnect.vote;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BehaviorDeclareResultQueryViewModel_HiltModules {
  /**
   * A namespace for the two modules; it is never instantiated.
   */
  private BehaviorDeclareResultQueryViewModel_HiltModules() {}

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      String className = "com.evtanix.component.wt.hkstockconnect.vote.BehaviorDeclareResultQueryViewModel";
      return className;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    /**
     * Binds the concrete view model as a ViewModel map entry instead of creating it with a
     * provides method.
     */
    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.hkstockconnect.vote.BehaviorDeclareResultQueryViewModel")
    public abstract ViewModel binds(BehaviorDeclareResultQueryViewModel vm);
  }
}
