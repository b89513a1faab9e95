/*
 * Registers GroupManagerViewModel with Dagger in two ways. BindsModule puts it into a String-keyed
 * map of ViewModel, and KeyModule adds the same class-name string to a set of String.
 */
package com.evtanix.android.component.hq.selfstock.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class GroupManagerViewModel_HiltModules {
  private GroupManagerViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key and the string returned by KeyModule must stay identical.
     */
    @Binds
    @IntoMap
    @StringKey("com.evtanix.android.component.hq.selfstock.ui.viewmodel.GroupManagerViewModel")
    public abstract ViewModel binds(GroupManagerViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.evtanix.android.component.hq.selfstock.ui.viewmodel.GroupManagerViewModel";
    }
  }
}
