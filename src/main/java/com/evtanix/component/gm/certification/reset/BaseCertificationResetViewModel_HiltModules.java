/*
 * Registers BaseCertificationResetViewModel with Hilt's view-model lookup in two parts.
 * BindsModule puts the view model into a ViewModel map keyed by its fully qualified class name,
 * and KeyModule adds that same name to a string set.
 */
package com.evtanix.component.gm.certification.reset;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BaseCertificationResetViewModel_HiltModules {
  private BaseCertificationResetViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map value is the view model itself, reached through its ViewModel supertype.
     */
    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.gm.certification.reset.BaseCertificationResetViewModel")
    public abstract ViewModel binds(BaseCertificationResetViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Identical to the @StringKey in BindsModule, so the set entry and the map key name the same
      // class.
      return "com.evtanix.component.gm.certification.reset.BaseCertificationResetViewModel";
    }
  }
}
