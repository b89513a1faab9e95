/*
 * Registers DirectRepaymentViewModel with Dagger in two ways. BindsModule maps the instance under
 * its fully qualified class name in a ViewModel map, and KeyModule adds the same name to a string
 * set. The two strings must remain identical.
 */
package com.evtanix.component.wt.margintransaction.repayment.directrepayment;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * 该函数是DirectRepaymentViewModel的模块函数 需要用于创建viewModel
 */
public final class DirectRepaymentViewModel_HiltModules {
  private DirectRepaymentViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.margintransaction.repayment.directrepayment.DirectRepaymentViewModel")
    public abstract ViewModel binds(DirectRepaymentViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the @StringKey on BindsModule.binds exactly.
      return "com.evtanix.component.wt.margintransaction.repayment.directrepayment.DirectRepaymentViewModel";
    }
  }
}
