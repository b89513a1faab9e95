/*
 * Registers VoteDeclareViewModel with Hilt: BindsModule maps its fully qualified class name to the
 * view model as a ViewModel, and KeyModule adds that name to a String set.
 */
package com.evtanix.component.wt.hkstockconnect.vote.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class VoteDeclareViewModel_HiltModules {
  private VoteDeclareViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key is the same string KeyModule returns, linking the two bindings.
     */
    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.hkstockconnect.vote.viewmodel.VoteDeclareViewModel")
    public abstract ViewModel binds(VoteDeclareViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.evtanix.component.wt.hkstockconnect.vote.viewmodel.VoteDeclareViewModel";
    }
  }
}
