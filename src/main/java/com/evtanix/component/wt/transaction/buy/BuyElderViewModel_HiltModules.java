/*
 * Registers BuyElderViewModel by its fully qualified class name. KeyModule adds the name to a
 * string set, and BindsModule maps the same name to the view model as a ViewModel. The key and the
 * set entry must match exactly.
 */
package com.evtanix.component.wt.transaction.buy;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BuyElderViewModel_HiltModules {
  /**
   * Private constructor, because the class only groups the two nested modules.
   */
  private BuyElderViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.evtanix.component.wt.transaction.buy.BuyElderViewModel"; }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.transaction.buy.BuyElderViewModel")
    public abstract ViewModel binds(BuyElderViewModel vm);
  }
}
