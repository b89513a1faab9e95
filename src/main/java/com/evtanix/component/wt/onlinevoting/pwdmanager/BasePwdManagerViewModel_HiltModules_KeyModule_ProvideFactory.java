/*
 * Supplies the view model key string from KeyModule to Dagger. get and create follow the shared
 * single factory pattern, and provide passes the value through Dagger's null check.
 */
package com.evtanix.component.wt.onlinevoting.pwdmanager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BasePwdManagerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BasePwdManagerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null. Here the module returns a
    // constant string, so the check always passes.
    return Preconditions.checkNotNullFromProvides(BasePwdManagerViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    public static final BasePwdManagerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BasePwdManagerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
