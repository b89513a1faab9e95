/*
 * Registers CollateralRollBaseModel with Dagger multibindings. BindsModule maps its fully
 * qualified class name to the model as a ViewModel, and KeyModule adds that same name to a set of
 * strings.
 */
package com.evtanix.component.wt.margintransaction.collateral;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CollateralRollBaseModel_HiltModules {
  private CollateralRollBaseModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key and the string KeyModule returns must match exactly, or the map entry and the set
     * entry no longer refer to the same model.
     */
    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.margintransaction.collateral.CollateralRollBaseModel")
    public abstract ViewModel binds(CollateralRollBaseModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.evtanix.component.wt.margintransaction.collateral.CollateralRollBaseModel";
    }
  }
}
