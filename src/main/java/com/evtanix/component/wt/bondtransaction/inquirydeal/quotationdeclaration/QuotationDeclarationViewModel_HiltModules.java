/*
 * Registers QuotationDeclarationViewModel in Dagger multibindings. BindsModule places the view
 * model in a map of ViewModel under its fully qualified class name, while KeyModule places that
 * same name in a set of strings, so both contributions point to one class.
 */
package com.evtanix.component.wt.bondtransaction.inquirydeal.quotationdeclaration;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class QuotationDeclarationViewModel_HiltModules {
  private QuotationDeclarationViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * Must match the string KeyModule.provide returns exactly, because both entries name this view
     * model class.
     */
    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.bondtransaction.inquirydeal.quotationdeclaration.QuotationDeclarationViewModel")
    public abstract ViewModel binds(QuotationDeclarationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.evtanix.component.wt.bondtransaction.inquirydeal.quotationdeclaration.QuotationDeclarationViewModel";
    }
  }
}
