/*
 * Registers DirectRepaymentOnContractViewModel with dependency injection in two parts. BindsModule
 * puts it into a map of ViewModel bindings keyed by its fully qualified class name, and KeyModule
 * adds that same name to a set of strings.
 */
package com.evtanix.component.wt.margintransaction.repayment.directrepaymentoncontract;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DirectRepaymentOnContractViewModel_HiltModules {
  /**
   * Private constructor, because the class only groups the two nested modules.
   */
  private DirectRepaymentOnContractViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key here and the string KeyModule provides are the same literal, so changing one
     * without the other makes the two registrations disagree.
     */
    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.margintransaction.repayment.directrepaymentoncontract.DirectRepaymentOnContractViewModel")
    public abstract ViewModel binds(DirectRepaymentOnContractViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.evtanix.component.wt.margintransaction.repayment.directrepaymentoncontract.DirectRepaymentOnContractViewModel";
    }
  }
}
