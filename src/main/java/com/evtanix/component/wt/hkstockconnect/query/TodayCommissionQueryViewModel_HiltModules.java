/*
 * Registers TodayCommissionQueryViewModel with Hilt by its fully qualified name. KeyModule places
 * the name in a string set, and BindsModule puts the ViewModel into a map under that same name.
 */
package com.evtanix.component.wt.hkstockconnect.query;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TodayCommissionQueryViewModel_HiltModules {
  private TodayCommissionQueryViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.evtanix.component.wt.hkstockconnect.query.TodayCommissionQueryViewModel";
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Keep this key identical to the KeyModule literal, since the set entry and the map entry are
     * tied together by this name. A renamed or moved class needs both strings updated.
     */
    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.hkstockconnect.query.TodayCommissionQueryViewModel")
    public abstract ViewModel binds(TodayCommissionQueryViewModel vm);
  }
}
