/*
 * Injects the ISystemConfigHelper field of a BaseConfigPage from a Dagger provider. The static
 * injectMSystemConfigHelper is the one place that writes this field. Subclass injectors such as
 * AccountManagerPage_MembersInjector call it for their share of the work.
 */
package com.evtanix.systemconfig.component.page;

import com.evtanix.systemconfig.component.ISystemConfigHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseConfigPage_MembersInjector implements MembersInjector<BaseConfigPage> {
  public final Provider<ISystemConfigHelper> systemConfigHelperProvider;

  public BaseConfigPage_MembersInjector(
      Provider<ISystemConfigHelper> systemConfigHelperProvider) {
    this.systemConfigHelperProvider = systemConfigHelperProvider;
  }

  public static MembersInjector<BaseConfigPage> create(
      Provider<ISystemConfigHelper> systemConfigHelperProvider) {
    return new BaseConfigPage_MembersInjector(systemConfigHelperProvider);
  }

  @Override
  public void injectMembers(BaseConfigPage instance) {
    // Takes a value from the provider on each call; whether pages share one helper depends on how
    // the provider is bound.
    injectMSystemConfigHelper(instance, systemConfigHelperProvider.get());
  }

  @dagger.internal.InjectedFieldSignature("com.evtanix.systemconfig.component.page.BaseConfigPage.mSystemConfigHelper")
  public static void injectMSystemConfigHelper(BaseConfigPage instance,
      ISystemConfigHelper mSystemConfigHelper) {
    // Requires mSystemConfigHelper to stay visible within this package.
    instance.mSystemConfigHelper = mSystemConfigHelper;
  }
}
