/*
 * Registers HistoryCommissionQueryElderViewModel with Hilt. BindsModule maps the class name to the
 * injected instance in a multibound map of ViewModel. KeyModule contributes that same name to a
 * multibound string set.
 */
package com.evtanix.component.wt.transaction.query.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HistoryCommissionQueryElderViewModel_HiltModules {
  private HistoryCommissionQueryElderViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.transaction.query.viewmodel.HistoryCommissionQueryElderViewModel")
    public abstract ViewModel binds(HistoryCommissionQueryElderViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.evtanix.component.wt.transaction.query.viewmodel.HistoryCommissionQueryElderViewModel";
    }
  }
}
