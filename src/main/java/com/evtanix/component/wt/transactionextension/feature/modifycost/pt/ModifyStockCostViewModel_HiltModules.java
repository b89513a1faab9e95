/*
 * Registers the pt ModifyStockCostViewModel with Hilt through two Dagger modules. KeyModule adds
 * the class's fully qualified name to a set of String keys. BindsModule puts the view model into a
 * ViewModel map under that same name.
 */
package com.evtanix.component.wt.transactionextension.feature.modifycost.pt;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ModifyStockCostViewModel_HiltModules {
  /**
   * Private and empty because only the nested modules are used, never an instance of this outer
   * class.
   */
  private ModifyStockCostViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.evtanix.component.wt.transactionextension.feature.modifycost.pt.ModifyStockCostViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key repeats the string from KeyModule.provide, so change both together to keep the
     * set entry and the map entry naming the same class.
     */
    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.transactionextension.feature.modifycost.pt.ModifyStockCostViewModel")
    public abstract ViewModel binds(ModifyStockCostViewModel vm);
  }
}
