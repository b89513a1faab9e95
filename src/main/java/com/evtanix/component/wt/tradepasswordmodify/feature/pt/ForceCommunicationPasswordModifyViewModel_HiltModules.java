/*
 * Registers ForceCommunicationPasswordModifyViewModel with Hilt in two parts: BindsModule adds it
 * to a ViewModel map keyed by its fully qualified class name, and KeyModule puts the very same
 * name into a set of keys. Changing one string without the other would leave the key set and the
 * map out of step.
 */
package com.evtanix.component.wt.tradepasswordmodify.feature.pt;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ForceCommunicationPasswordModifyViewModel_HiltModules {
  private ForceCommunicationPasswordModifyViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.tradepasswordmodify.feature.pt.ForceCommunicationPasswordModifyViewModel")
    public abstract ViewModel binds(ForceCommunicationPasswordModifyViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds one string to a multibound set shared with the other view-model modules' contributions.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.evtanix.component.wt.tradepasswordmodify.feature.pt.ForceCommunicationPasswordModifyViewModel";
    }
  }
}
