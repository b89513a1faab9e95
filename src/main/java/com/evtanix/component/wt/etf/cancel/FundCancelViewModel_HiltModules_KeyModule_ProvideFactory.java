/*
 * Wraps KeyModule.provide as a Dagger Factory of String. A single shared factory, reached through
 * InstanceHolder, returns the view model's key name from every get() call.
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
public final class FundCancelViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static FundCancelViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static String provide() {
    // Dagger's checkNotNullFromProvides throws if the module returns null; here the module returns
    // a constant, so the check always passes.
    return Preconditions.checkNotNullFromProvides(FundCancelViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    public static final FundCancelViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FundCancelViewModel_HiltModules_KeyModule_ProvideFactory();

    public static FundCancelViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}
