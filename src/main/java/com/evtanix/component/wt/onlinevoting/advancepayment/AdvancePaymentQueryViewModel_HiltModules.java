/*
 * Registers AdvancePaymentQueryViewModel with Hilt's ViewModel lookup. BindsModule places the
 * instance into a map under its class name, and KeyModule contributes that same name to a set of
 * keys.
 */
package com.evtanix.component.wt.onlinevoting.advancepayment;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AdvancePaymentQueryViewModel_HiltModules {
  private AdvancePaymentQueryViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Must match KeyModule's string exactly. Changing only one of them leaves the key set and the
     * map out of step.
     */
    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.onlinevoting.advancepayment.AdvancePaymentQueryViewModel")
    public abstract ViewModel binds(AdvancePaymentQueryViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.evtanix.component.wt.onlinevoting.advancepayment.AdvancePaymentQueryViewModel";
    }
  }
}
