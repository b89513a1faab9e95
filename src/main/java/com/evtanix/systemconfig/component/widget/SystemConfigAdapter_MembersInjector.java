/*
 * Sets the mSystemConfigHelper field of an existing SystemConfigAdapter for Dagger. injectMembers
 * pulls a helper from the provider on each call. The static injectMSystemConfigHelper does the
 * plain field write that SystemConfigAdapter_Factory also calls after constructing an adapter.
 */
package com.evtanix.systemconfig.component.widget;

import com.evtanix.systemconfig.component.ISystemConfigHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SystemConfigAdapter_MembersInjector implements MembersInjector<SystemConfigAdapter> {
  public final Provider<ISystemConfigHelper> systemConfigHelperProvider;

  public SystemConfigAdapter_MembersInjector(
      Provider<ISystemConfigHelper> systemConfigHelperProvider) {
    this.systemConfigHelperProvider = systemConfigHelperProvider;
  }

  public static MembersInjector<SystemConfigAdapter> create(
      Provider<ISystemConfigHelper> systemConfigHelperProvider) {
    return new SystemConfigAdapter_MembersInjector(systemConfigHelperProvider);
  }

  @Override
  public void injectMembers(SystemConfigAdapter instance) {
    injectMSystemConfigHelper(instance, systemConfigHelperProvider.get());
  }

  /**
   * The annotation names the target field; the write overwrites any helper already set.
   */
  @dagger.internal.InjectedFieldSignature("com.evtanix.systemconfig.component.widget.SystemConfigAdapter.mSystemConfigHelper")
  public static void injectMSystemConfigHelper(SystemConfigAdapter instance,
      ISystemConfigHelper mSystemConfigHelper) {
    instance.mSystemConfigHelper = mSystemConfigHelper;
  }
}
