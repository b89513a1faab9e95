/*
 * Declares two Dagger modules for BaseMyUnexpiredViewModel. BindsModule puts the view model into a
 * String-keyed ViewModel map, and KeyModule adds the matching key string to a set.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.ui.my;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BaseMyUnexpiredViewModel_HiltModules {
  private BaseMyUnexpiredViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.nationaldebtreverserepurchase.ui.my.BaseMyUnexpiredViewModel")
    public abstract ViewModel binds(BaseMyUnexpiredViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the StringKey above exactly, since both name the same binding.
      return "com.evtanix.component.wt.nationaldebtreverserepurchase.ui.my.BaseMyUnexpiredViewModel";
    }
  }
}
