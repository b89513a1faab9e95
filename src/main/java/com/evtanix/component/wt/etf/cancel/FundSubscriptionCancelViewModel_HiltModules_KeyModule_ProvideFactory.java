/*
 * Exposes KeyModule.provide as a Dagger Factory of String. create() hands back one shared factory
 * held in InstanceHolder, and every get() returns the subscription cancel view model's key name.
 */
package com.evtanix.component.wt.etf.cancel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FundSubscriptionCancelViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static FundSubscriptionCancelViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null; the method returns a
    // string constant, so the value passes through unchanged.
    return Preconditions.checkNotNullFromProvides(FundSubscriptionCancelViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    public static final FundSubscriptionCancelViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FundSubscriptionCancelViewModel_HiltModules_KeyModule_ProvideFactory();

    public static FundSubscriptionCancelViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}
