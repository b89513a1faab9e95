/*
 * Registers WithdrawalViewModel with Hilt's view model lookup in two halves. BindsModule puts the
 * injected view model into a multibound map of ViewModel, keyed by its fully qualified class name.
 * KeyModule adds that same name to a multibound set of strings.
 */
package com.evtanix.component.wt.afterhours.data.source.wtihdrawal;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class WithdrawalViewModel_HiltModules {
  /**
   * The private constructor blocks instantiation; the outer class only groups the two nested
   * modules.
   */
  private WithdrawalViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key is the same string that KeyModule.provide returns. Keep the two identical, so
     * the set entry and the map entry name the same view model.
     */
    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.afterhours.data.source.wtihdrawal.WithdrawalViewModel")
    public abstract ViewModel binds(WithdrawalViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Any change to the class name or package must be applied here and in the map key above.
      return "com.evtanix.component.wt.afterhours.data.source.wtihdrawal.WithdrawalViewModel";
    }
  }
}
