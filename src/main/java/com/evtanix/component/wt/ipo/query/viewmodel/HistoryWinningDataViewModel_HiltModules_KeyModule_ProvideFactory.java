/*
 * Wraps KeyModule.provide as a stateless Dagger factory. Both get() and the static provide()
 * return the module's class-name string after a null check. create() always returns one shared
 * factory object.
 */
package com.evtanix.component.wt.ipo.query.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class HistoryWinningDataViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static HistoryWinningDataViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the @Provides method yields null, so a null key never
    // reaches the string set.
    return Preconditions.checkNotNullFromProvides(HistoryWinningDataViewModel_HiltModules.KeyModule.provide());
  }

  // The factory is built only when create() first touches this holder class, relying on the JVM's
  // class-initialisation guarantees.
  public static final class InstanceHolder {
    public static final HistoryWinningDataViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HistoryWinningDataViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
