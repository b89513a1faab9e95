/*
 * Registers DelegateQueryViewModel with Dagger multibindings. One module adds it to a string-keyed
 * ViewModel map, and the other adds the same key string to a string set.
 */
package com.evtanix.component.wt.etf.delegate;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DelegateQueryViewModel_HiltModules {
  private DelegateQueryViewModel_HiltModules() {}

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.etf.delegate.DelegateQueryViewModel")
    public abstract ViewModel binds(DelegateQueryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      // Identical to the @StringKey above, so the set entry and the map entry name the same
      // ViewModel.
      return "com.evtanix.component.wt.etf.delegate.DelegateQueryViewModel";
    }
  }
}
