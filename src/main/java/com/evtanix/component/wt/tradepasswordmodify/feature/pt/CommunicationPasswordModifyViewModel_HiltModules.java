/*
 * Registers CommunicationPasswordModifyViewModel with Hilt in two parts: BindsModule places it in
 * a ViewModel map keyed by its fully qualified class name, and KeyModule adds the identical name
 * to a set of keys. The two strings must stay identical, or the key set and the map no longer line
 * up.
 */
package com.evtanix.component.wt.tradepasswordmodify.feature.pt;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CommunicationPasswordModifyViewModel_HiltModules {
  private CommunicationPasswordModifyViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.tradepasswordmodify.feature.pt.CommunicationPasswordModifyViewModel")
    public abstract ViewModel binds(CommunicationPasswordModifyViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds one string to a multibound set that other view-model modules contribute to as well.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.evtanix.component.wt.tradepasswordmodify.feature.pt.CommunicationPasswordModifyViewModel";
    }
  }
}
