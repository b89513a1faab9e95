/*
 * Registers IntentionListViewModel through two Dagger modules. BindsModule puts the view model
 * into a ViewModel map under its fully qualified class-name string. KeyModule adds that same
 * string to a set of keys.
 */
package com.evtanix.component.wt.neeq.feature.query;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class IntentionListViewModel_HiltModules {
  private IntentionListViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.neeq.feature.query.IntentionListViewModel")
    public abstract ViewModel binds(IntentionListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the @StringKey on BindsModule.binds.
      return "com.evtanix.component.wt.neeq.feature.query.IntentionListViewModel";
    }
  }
}
