/*
 * Dagger factory for HyzqViewModel's key string, returning KeyModule.provide after a non-null
 * check; create always returns the one InstanceHolder instance.
 */
package com.evtanix.component.wt.margintransaction.hyzq;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HyzqViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static HyzqViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(HyzqViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    /**
     * Created when InstanceHolder is first used, which JVM class initialization makes happen once.
     */
    public static final HyzqViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HyzqViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
