/*
 * Wraps KeyModule's class-name string in a Dagger Factory. create returns one shared stateless
 * instance rather than building a new one each time.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.ui.query;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HistoryTransactionWithIncomeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static HistoryTransactionWithIncomeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null, so get never hands null
    // to the set binding.
    return Preconditions.checkNotNullFromProvides(HistoryTransactionWithIncomeViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder defers creating INSTANCE until the class is first touched, and JVM class
   * initialisation makes that creation happen once.
   */
  public static final class InstanceHolder {
    public static final HistoryTransactionWithIncomeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HistoryTransactionWithIncomeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
