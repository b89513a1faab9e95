/*
 * Registers DirectCouponRepaymentViewModel with Dagger in two ways. BindsModule adds the instance
 * to a ViewModel map keyed by its fully qualified class name, and KeyModule puts that same name
 * into a string set. The two strings must stay identical so each map entry has a matching set
 * entry.
 */
package com.evtanix.component.wt.margintransaction.repayment.directcouponrepayment;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * 该函数是DirectCouponRepaymentViewModel的模块函数 需要用于创建viewModel
 */
public final class DirectCouponRepaymentViewModel_HiltModules {
  private DirectCouponRepaymentViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.margintransaction.repayment.directcouponrepayment.DirectCouponRepaymentViewModel")
    public abstract ViewModel binds(DirectCouponRepaymentViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must equal the @StringKey on BindsModule.binds exactly.
      return "com.evtanix.component.wt.margintransaction.repayment.directcouponrepayment.DirectCouponRepaymentViewModel";
    }
  }
}
