/*
 * Holds two Dagger modules that register QueryPageWithEditCodeVieModel. BindsModule puts the
 * ViewModel into a ViewModel map, keyed by its fully qualified class name. KeyModule adds that
 * same name to a set of strings.
 */
package com.evtanix.component.wt.bondtransaction.purchasedeal.query;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class QueryPageWithEditCodeVieModel_HiltModules {
  private QueryPageWithEditCodeVieModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.bondtransaction.purchasedeal.query.QueryPageWithEditCodeVieModel")
    public abstract ViewModel binds(QueryPageWithEditCodeVieModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Same text as the @StringKey in BindsModule, so the set entry and the map key line up.
      return "com.evtanix.component.wt.bondtransaction.purchasedeal.query.QueryPageWithEditCodeVieModel";
    }
  }
}
