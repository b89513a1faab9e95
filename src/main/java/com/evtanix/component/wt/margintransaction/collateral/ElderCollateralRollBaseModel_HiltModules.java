/*
 * Registers ElderCollateralRollBaseModel with Dagger multibindings. BindsModule maps its fully
 * qualified class name to the model as a ViewModel, and KeyModule adds the same name to a set of
 * strings.
 */
package com.evtanix.component.wt.margintransaction.collateral;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ElderCollateralRollBaseModel_HiltModules {
  private ElderCollateralRollBaseModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must match KeyModule's string exactly, or the two bindings describe different
     * entries.
     */
    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.margintransaction.collateral.ElderCollateralRollBaseModel")
    public abstract ViewModel binds(ElderCollateralRollBaseModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.evtanix.component.wt.margintransaction.collateral.ElderCollateralRollBaseModel";
    }
  }
}
