/*
 * Registers AccountManagerViewModel in two Dagger multibindings. BindsModule maps the view model's
 * fully qualified class name to it as a ViewModel, and KeyModule adds that same name to a set of
 * strings.
 */
package com.evtanix.systemconfig.component.page;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AccountManagerViewModel_HiltModules {
  private AccountManagerViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey("com.evtanix.systemconfig.component.page.AccountManagerViewModel")
    public abstract ViewModel binds(AccountManagerViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      // Must equal the StringKey on BindsModule.binds, because the set entry and the map key refer
      // to the same view model.
      return "com.evtanix.systemconfig.component.page.AccountManagerViewModel";
    }
  }
}
