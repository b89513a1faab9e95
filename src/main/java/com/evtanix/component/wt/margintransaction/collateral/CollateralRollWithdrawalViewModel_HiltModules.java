/*
 * Registers CollateralRollWithdrawalViewModel with Dagger multibindings. BindsModule maps its
 * fully qualified class name to the view model as a ViewModel, and KeyModule contributes that same
 * name to a set of strings.
 */
package com.evtanix.component.wt.margintransaction.collateral;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CollateralRollWithdrawalViewModel_HiltModules {
  private CollateralRollWithdrawalViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The string key must stay identical to KeyModule's return value, or the map and set entries
     * stop referring to the same view model.
     */
    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.margintransaction.collateral.CollateralRollWithdrawalViewModel")
    public abstract ViewModel binds(CollateralRollWithdrawalViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.evtanix.component.wt.margintransaction.collateral.CollateralRollWithdrawalViewModel";
    }
  }
}
