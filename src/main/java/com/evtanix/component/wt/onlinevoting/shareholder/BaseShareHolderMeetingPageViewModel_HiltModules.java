/*
 * Two Dagger modules register BaseShareHolderMeetingPageViewModel under its fully qualified class
 * name: one puts the view model into a ViewModel map, the other adds that name to a String set.
 */
package com.evtanix.component.wt.onlinevoting.shareholder;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BaseShareHolderMeetingPageViewModel_HiltModules {
  private BaseShareHolderMeetingPageViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key must equal the string KeyModule provides, or a lookup by that name finds no
     * binding.
     */
    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.onlinevoting.shareholder.BaseShareHolderMeetingPageViewModel")
    public abstract ViewModel binds(BaseShareHolderMeetingPageViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the view model's class name to a String set alongside the map entry above.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.evtanix.component.wt.onlinevoting.shareholder.BaseShareHolderMeetingPageViewModel";
    }
  }
}
