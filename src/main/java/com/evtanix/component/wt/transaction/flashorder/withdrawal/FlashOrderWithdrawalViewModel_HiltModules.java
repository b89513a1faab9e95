/*
 * Contributes FlashOrderWithdrawalViewModel to Hilt's view model multibindings. BindsModule puts
 * the instance into a ViewModel map keyed by its fully qualified class name, and KeyModule puts
 * that same name into a string set. Both modules have private constructors, so they are used only
 * through their annotations and static members.
 */
package com.evtanix.component.wt.transaction.flashorder.withdrawal;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class FlashOrderWithdrawalViewModel_HiltModules {
  private FlashOrderWithdrawalViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.transaction.flashorder.withdrawal.FlashOrderWithdrawalViewModel")
    public abstract ViewModel binds(FlashOrderWithdrawalViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.evtanix.component.wt.transaction.flashorder.withdrawal.FlashOrderWithdrawalViewModel";
    }
  }
}
