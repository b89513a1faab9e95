/*
 * Registers BaseQueryShViewModel with Hilt. BindsModule binds it into the ViewModel map under its
 * fully qualified class name, and KeyModule adds that same name to a set of strings.
 */
package com.evtanix.component.wt.onlinevoting.query.data;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BaseQueryShViewModel_HiltModules {
  private BaseQueryShViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.onlinevoting.query.data.BaseQueryShViewModel")
    public abstract ViewModel binds(BaseQueryShViewModel viewModel);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This text is the same as the StringKey on binds, so the set entry and the map key name one
      // view model; editing only one of them makes them disagree.
      return "com.evtanix.component.wt.onlinevoting.query.data.BaseQueryShViewModel";
    }
  }
}
