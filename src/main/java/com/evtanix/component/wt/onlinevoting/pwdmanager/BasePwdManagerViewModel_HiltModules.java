/*
 * Registers BasePwdManagerViewModel with Hilt's view model lookup. KeyModule adds the class's full
 * name to a set of strings, and BindsModule puts the view model into a ViewModel map under that
 * same string key.
 */
package com.evtanix.component.wt.onlinevoting.pwdmanager;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BasePwdManagerViewModel_HiltModules {
  private BasePwdManagerViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This string must match the StringKey in BindsModule character for character, since both
      // refer to the same view model entry.
      return "com.evtanix.component.wt.onlinevoting.pwdmanager.BasePwdManagerViewModel";
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.onlinevoting.pwdmanager.BasePwdManagerViewModel")
    public abstract ViewModel binds(BasePwdManagerViewModel vm);
  }
}
