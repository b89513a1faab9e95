/*
 * Two Dagger modules register MobileUnregisterViewModel: BindsModule puts it into a String-keyed
 * map of ViewModel, and KeyModule adds the same fully qualified class name to a set of String
 * keys.
 */
package com.evtanix.component.auth.mobileauth.unregister;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MobileUnregisterViewModel_HiltModules {
  private MobileUnregisterViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.auth.mobileauth.unregister.MobileUnregisterViewModel")
    public abstract ViewModel binds(MobileUnregisterViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.evtanix.component.auth.mobileauth.unregister.MobileUnregisterViewModel";
    }
  }
}
