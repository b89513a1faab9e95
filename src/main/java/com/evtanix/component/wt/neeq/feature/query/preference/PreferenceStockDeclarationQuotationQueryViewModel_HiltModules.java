/*
 * Registers PreferenceStockDeclarationQuotationQueryViewModel with Dagger in two parts.
 * BindsModule puts the view model into a multibound map of ViewModel, keyed by its fully qualified
 * class name. KeyModule adds the same name to a multibound set of strings.
 */
package com.evtanix.component.wt.neeq.feature.query.preference;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PreferenceStockDeclarationQuotationQueryViewModel_HiltModules {
  private PreferenceStockDeclarationQuotationQueryViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.neeq.feature.query.preference.PreferenceStockDeclarationQuotationQueryViewModel")
    public abstract ViewModel binds(
        PreferenceStockDeclarationQuotationQueryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.evtanix.component.wt.neeq.feature.query.preference.PreferenceStockDeclarationQuotationQueryViewModel";
    }
  }
}
