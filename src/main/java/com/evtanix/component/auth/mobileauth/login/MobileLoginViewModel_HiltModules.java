/*
 * Registers MobileLoginViewModel with Hilt's ViewModel support through two Dagger modules.
 * BindsModule adds the ViewModel to a String-keyed ViewModel map, and KeyModule adds a string to a
 * key set. Both use the same fully qualified class name.
 */
package com.evtanix.component.auth.mobileauth.login;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MobileLoginViewModel_HiltModules {
  private MobileLoginViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.auth.mobileauth.login.MobileLoginViewModel")
    public abstract ViewModel binds(MobileLoginViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.evtanix.component.auth.mobileauth.login.MobileLoginViewModel";
    }
  }
}
