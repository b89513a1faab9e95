/*
 * Registers AdvancePaymentViewModel with Hilt's ViewModel lookup. BindsModule maps the instance
 * under its class name, and KeyModule adds that name to a set of keys.
 */
package com.evtanix.component.wt.onlinevoting.advancepayment;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AdvancePaymentViewModel_HiltModules {
  private AdvancePaymentViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key has to equal the string KeyModule returns; if either is edited alone, the two no
     * longer line up.
     */
    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.onlinevoting.advancepayment.AdvancePaymentViewModel")
    public abstract ViewModel binds(AdvancePaymentViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.evtanix.component.wt.onlinevoting.advancepayment.AdvancePaymentViewModel";
    }
  }
}
