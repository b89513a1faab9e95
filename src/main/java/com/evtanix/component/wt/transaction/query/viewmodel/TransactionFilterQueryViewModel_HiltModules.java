/*
 * Registers TransactionFilterQueryViewModel with Hilt. BindsModule maps the class name to the
 * injected instance in a multibound ViewModel map. KeyModule puts the same name into a multibound
 * set of strings.
 */
package com.evtanix.component.wt.transaction.query.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TransactionFilterQueryViewModel_HiltModules {
  private TransactionFilterQueryViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The key must stay character-for-character equal to the string in KeyModule.provide. Both are
     * the fully qualified class name and change together on a rename.
     */
    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.transaction.query.viewmodel.TransactionFilterQueryViewModel")
    public abstract ViewModel binds(TransactionFilterQueryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.evtanix.component.wt.transaction.query.viewmodel.TransactionFilterQueryViewModel";
    }
  }
}
