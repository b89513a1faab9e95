/*
 * Registers VoteDeclareDeadlineResultViewModel with Hilt through two Dagger modules: BindsModule
 * puts the view model into a map of ViewModel keyed by its class name, and KeyModule adds that
 * same name to a set of strings.
 */
package com.evtanix.component.wt.hkstockconnect.vote;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class VoteDeclareDeadlineResultViewModel_HiltModules {
  private VoteDeclareDeadlineResultViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds adds no wrapper, so the map entry is the constructed view model itself, typed as
     * ViewModel.
     */
    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.hkstockconnect.vote.VoteDeclareDeadlineResultViewModel")
    public abstract ViewModel binds(VoteDeclareDeadlineResultViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.evtanix.component.wt.hkstockconnect.vote.VoteDeclareDeadlineResultViewModel";
    }
  }
}
