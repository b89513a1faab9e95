/*
 * Dagger factory for KeyModule's key string, shared as one instance held in InstanceHolder.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.ui.my;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyIncomeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MyIncomeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the provides method returns null; here it passes the
    // fixed string through.
    return Preconditions.checkNotNullFromProvides(MyIncomeViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    /**
     * Built when InstanceHolder is first accessed, for example by the first create() call.
     */
    public static final MyIncomeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MyIncomeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
