/*
 * Does the same for DelegateTodayQueryViewModel. One module maps the class-name key to the
 * ViewModel, and a second module contributes that key to a string set.
 */
package com.evtanix.component.wt.etf.delegate;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DelegateTodayQueryViewModel_HiltModules {
  private DelegateTodayQueryViewModel_HiltModules() {}

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.etf.delegate.DelegateTodayQueryViewModel")
    public abstract ViewModel binds(DelegateTodayQueryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    /**
     * With a private constructor and only a static provider, this module is used without an
     * instance.
     */
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      // Kept equal to the StringKey in BindsModule so both multibindings refer to one entry.
      return "com.evtanix.component.wt.etf.delegate.DelegateTodayQueryViewModel";
    }
  }
}
