/*
 * Dagger modules that register DealQueryViewModel for Hilt's ViewModel lookup. KeyModule adds its
 * class name to a string set, and BindsModule maps that name to the instance.
 */
package com.evtanix.component.wt.reitsfund.query;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DealQueryViewModel_HiltModules {
  private DealQueryViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.evtanix.component.wt.reitsfund.query.DealQueryViewModel";
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key has to equal KeyModule's returned string, or the two registrations diverge.
     */
    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.reitsfund.query.DealQueryViewModel")
    public abstract ViewModel binds(DealQueryViewModel vm);
  }
}
