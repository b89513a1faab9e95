/*
 * Dagger factory for KeyModule's key string, shared as one instance held in InstanceHolder.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.ui.my;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseMyRepurchaseViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BaseMyRepurchaseViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the provides method returns null; here it passes the
    // fixed class-name string through.
    return Preconditions.checkNotNullFromProvides(BaseMyRepurchaseViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    /**
     * Built when InstanceHolder is first accessed, for example by the first create() call.
     */
    public static final BaseMyRepurchaseViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BaseMyRepurchaseViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
