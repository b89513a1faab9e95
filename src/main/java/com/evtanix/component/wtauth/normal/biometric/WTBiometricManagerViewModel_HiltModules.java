/*
 * Pair of Dagger modules that register WTBiometricManagerViewModel with Hilt: BindsModule binds
 * the view model into a ViewModel map under a string key, and KeyModule adds a string to a set.
 * Both use the view model's fully qualified class name, so renaming or moving the class means
 * changing both literals together.
 */
package com.evtanix.component.wtauth.normal.biometric;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class WTBiometricManagerViewModel_HiltModules {
  private WTBiometricManagerViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wtauth.normal.biometric.WTBiometricManagerViewModel")
    public abstract ViewModel binds(WTBiometricManagerViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.evtanix.component.wtauth.normal.biometric.WTBiometricManagerViewModel";
    }
  }
}
