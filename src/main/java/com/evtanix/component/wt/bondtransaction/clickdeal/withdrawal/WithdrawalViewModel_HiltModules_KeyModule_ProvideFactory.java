/*
 * Factory that serves the WithdrawalViewModel key string from KeyModule.provide. It wraps the
 * value in a null check, so a null from the @Provides method fails at once instead of entering the
 * set of keys.
 */
package com.evtanix.component.wt.bondtransaction.clickdeal.withdrawal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class WithdrawalViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static WithdrawalViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(WithdrawalViewModel_HiltModules.KeyModule.provide());
  }

  // Holder class that relies on JVM class initialisation to create the single shared factory once,
  // on the first call to create.
  public static final class InstanceHolder {
    public static final WithdrawalViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WithdrawalViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
