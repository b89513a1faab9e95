/*
 * Supplies the WithdrawalViewModel key string from KeyModule.provide as a Factory of String.
 * create returns the one shared instance kept in InstanceHolder, which is built when that holder
 * class first loads. provide passes the module's result through checkNotNullFromProvides, which
 * throws if the value is null.
 */
package com.evtanix.component.wt.neeq.convertiblebond.saleconfimdecl.withdrawal;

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

  public static final class InstanceHolder {
    public static final WithdrawalViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WithdrawalViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
