/*
 * Registers SubscriptionDelegateQueryViewModel the same way. BindsModule maps its class-name
 * string to the ViewModel, and KeyModule adds that identical string to a string set.
 */
package com.evtanix.component.wt.etf.delegate;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SubscriptionDelegateQueryViewModel_HiltModules {
  private SubscriptionDelegateQueryViewModel_HiltModules() {}

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {}

    /**
     * Maps the key to the injected ViewModel without any wrapping.
     */
    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.etf.delegate.SubscriptionDelegateQueryViewModel")
    public abstract ViewModel binds(SubscriptionDelegateQueryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the @StringKey value character for character to pair with the map entry.
      return "com.evtanix.component.wt.etf.delegate.SubscriptionDelegateQueryViewModel";
    }
  }
}
