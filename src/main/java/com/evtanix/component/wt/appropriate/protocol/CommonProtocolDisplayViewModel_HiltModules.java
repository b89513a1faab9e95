/*
 * Registers CommonProtocolDisplayViewModel with Dagger multibindings: BindsModule puts it into a
 * map of ViewModel keyed by its class name, and KeyModule adds that same name to a set of strings.
 */
package com.evtanix.component.wt.appropriate.protocol;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CommonProtocolDisplayViewModel_HiltModules {
  private CommonProtocolDisplayViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.appropriate.protocol.CommonProtocolDisplayViewModel")
    public abstract ViewModel binds(CommonProtocolDisplayViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must equal the StringKey on BindsModule.binds; a mismatch would leave the set entry
      // without a matching map entry.
      return "com.evtanix.component.wt.appropriate.protocol.CommonProtocolDisplayViewModel";
    }
  }
}
