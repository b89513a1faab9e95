/*
 * Registers SystemConfigViewModel for Hilt's view model lookup. KeyModule contributes the class
 * name to a set of keys, and BindsModule places the view model into a map under that same string.
 */
package com.evtanix.systemconfig.component.page;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SystemConfigViewModel_HiltModules {
  private SystemConfigViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.evtanix.systemconfig.component.page.SystemConfigViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds only re-exposes the existing SystemConfigViewModel binding as a ViewModel map value;
     * no construction happens here.
     */
    @Binds
    @IntoMap
    @StringKey("com.evtanix.systemconfig.component.page.SystemConfigViewModel")
    public abstract ViewModel binds(SystemConfigViewModel viewModel);
  }
}
