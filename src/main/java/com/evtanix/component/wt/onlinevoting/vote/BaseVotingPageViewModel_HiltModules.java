/*
 * Registers BaseVotingPageViewModel with Hilt in two parts. BindsModule puts the view model into a
 * string-keyed map of ViewModel, and KeyModule adds a string to a set.
 */
package com.evtanix.component.wt.onlinevoting.vote;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BaseVotingPageViewModel_HiltModules {
  private BaseVotingPageViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.onlinevoting.vote.BaseVotingPageViewModel")
    public abstract ViewModel binds(BaseVotingPageViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This matches the StringKey literal in BindsModule, so the set entry and the map key name
      // the same view model.
      return "com.evtanix.component.wt.onlinevoting.vote.BaseVotingPageViewModel";
    }
  }
}
