/*
 * Registers WithdrawalViewModel with Hilt's ViewModel support through two modules. BindsModule
 * puts the instance into a map of ViewModels keyed by the class's full name. KeyModule adds that
 * same name to a set of strings.
 */
package com.evtanix.component.wt.bondtransaction.clickdeal.withdrawal;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class WithdrawalViewModel_HiltModules {
  private WithdrawalViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.bondtransaction.clickdeal.withdrawal.WithdrawalViewModel")
    public abstract ViewModel binds(WithdrawalViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @SuppressWarnings("unchecked")
    public static String provide() {
      // Kept identical to the StringKey in BindsModule, because both modules refer to the
      // ViewModel by this one name.
      return "com.evtanix.component.wt.bondtransaction.clickdeal.withdrawal.WithdrawalViewModel";
    }
  }
}
