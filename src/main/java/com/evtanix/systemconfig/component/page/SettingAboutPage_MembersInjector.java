/*
 * Fills the injectable fields of an already constructed SettingAboutPage for Dagger. One provider
 * is kept per dependency, and each injectMembers call reads both providers and writes the values
 * into the page. The helper field sits on the base page type and is set through
 * BaseConfigPage_MembersInjector, while the adapter field is assigned here.
 */
package com.evtanix.systemconfig.component.page;

import com.evtanix.systemconfig.component.ISystemConfigHelper;
import com.evtanix.systemconfig.component.widget.SystemConfigAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingAboutPage_MembersInjector implements MembersInjector<SettingAboutPage> {
  public final Provider<ISystemConfigHelper> systemConfigHelperProvider;

  public final Provider<SystemConfigAdapter> adapterProvider;

  public SettingAboutPage_MembersInjector(
      Provider<ISystemConfigHelper> systemConfigHelperProvider,
      Provider<SystemConfigAdapter> adapterProvider) {
    this.systemConfigHelperProvider = systemConfigHelperProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<SettingAboutPage> create(
      Provider<ISystemConfigHelper> systemConfigHelperProvider,
      Provider<SystemConfigAdapter> adapterProvider) {
    return new SettingAboutPage_MembersInjector(systemConfigHelperProvider, adapterProvider);
  }

  /**
   * Helper first, then adapter; both providers are queried on every call, so sharing of values
   * across pages depends on the providers' scoping.
   */
  @Override
  public void injectMembers(SettingAboutPage instance) {
    BaseConfigPage_MembersInjector.injectMSystemConfigHelper(instance, systemConfigHelperProvider.get());
    injectMAdapter(instance, adapterProvider.get());
  }

  /**
   * Direct field assignment, so mAdapter must not be private and must be reachable from this
   * package.
   */
  @dagger.internal.InjectedFieldSignature("com.evtanix.systemconfig.component.page.SettingAboutPage.mAdapter")
  public static void injectMAdapter(SettingAboutPage instance, SystemConfigAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }
}
