/*
 * Registers SubscriptionViewModel with Hilt under its fully qualified class name. BindsModule adds
 * the ViewModel to a String-keyed ViewModel map, and KeyModule adds the same name to a set of
 * keys.
 */
package com.evtanix.component.wt.reitsfund.subscription;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SubscriptionViewModel_HiltModules {
  private SubscriptionViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must match the string KeyModule returns, since both name the same ViewModel.
     */
    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.reitsfund.subscription.SubscriptionViewModel")
    public abstract ViewModel binds(SubscriptionViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.evtanix.component.wt.reitsfund.subscription.SubscriptionViewModel";
    }
  }
}
