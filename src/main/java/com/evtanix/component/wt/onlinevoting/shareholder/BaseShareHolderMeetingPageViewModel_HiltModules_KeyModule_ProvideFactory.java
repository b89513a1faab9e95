/*
 * Exposes KeyModule.provide() as a Dagger Factory<String>. Both get() and the static provide()
 * return that module's class-name string, and create() hands out one shared factory.
 */
package com.evtanix.component.wt.onlinevoting.shareholder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseShareHolderMeetingPageViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BaseShareHolderMeetingPageViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Preconditions.checkNotNullFromProvides throws if the module method returns null, so callers
    // never get a null key.
    return Preconditions.checkNotNullFromProvides(BaseShareHolderMeetingPageViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    public static final BaseShareHolderMeetingPageViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BaseShareHolderMeetingPageViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
