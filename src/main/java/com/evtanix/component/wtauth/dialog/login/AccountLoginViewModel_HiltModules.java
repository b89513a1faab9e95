/*
 * Registers AccountLoginViewModel in two parts. KeyModule adds the view model's class name to a
 * set of strings, and BindsModule puts the view model into a map of ViewModel keyed by a string.
 */
package com.evtanix.component.wtauth.dialog.login;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AccountLoginViewModel_HiltModules {
  private AccountLoginViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    @Provides
    @IntoSet
    public static String provide() {
      return "com.evtanix.component.wtauth.dialog.login.AccountLoginViewModel";
    }

    private KeyModule() {
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The key repeats KeyModule's string exactly, so the set entry and the map entry name the same
     * view model.
     */
    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wtauth.dialog.login.AccountLoginViewModel")
    public abstract ViewModel binds(AccountLoginViewModel vm);
  }
}
