/*
 * Registers TransactionQueryViewModel with Hilt in two parts. BindsModule binds it into a map of
 * ViewModel entries keyed by its fully qualified class name. KeyModule adds that same name to a
 * set of view model keys.
 */
package com.evtanix.component.wt.blocktrade.query;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TransactionQueryViewModel_HiltModules {
  private TransactionQueryViewModel_HiltModules() {
  }

  /**
   * Represents the bindings to install for {@link TransactionQueryViewModel}.
   */
  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This string key must equal the value KeyModule.provide() returns. Update both together if
     * the class is renamed or moved.
     */
    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.blocktrade.query.TransactionQueryViewModel")
    public abstract ViewModel binds(TransactionQueryViewModel vm);
  }

  /**
   * Provides the class name key of {@link TransactionQueryViewModel}.
   */
  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Set contribution: this view model adds its single class-name key.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.evtanix.component.wt.blocktrade.query.TransactionQueryViewModel";
    }
  }
}
