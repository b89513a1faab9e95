/*
 * Fills the injectable fields of an AccountManagerPage from two Dagger providers. Each call to
 * injectMembers takes a fresh value from each provider. It sets the helper through
 * BaseConfigPage's static injector and then sets the adapter field.
 */
package com.evtanix.systemconfig.component.page;

import com.evtanix.systemconfig.component.ISystemConfigHelper;
import com.evtanix.systemconfig.component.widget.SystemConfigAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountManagerPage_MembersInjector implements MembersInjector<AccountManagerPage> {
  public final Provider<ISystemConfigHelper> systemConfigHelperProvider;

  public final Provider<SystemConfigAdapter> adapterProvider;

  public AccountManagerPage_MembersInjector(
      Provider<ISystemConfigHelper> systemConfigHelperProvider,
      Provider<SystemConfigAdapter> adapterProvider) {
    this.systemConfigHelperProvider = systemConfigHelperProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<AccountManagerPage> create(
      Provider<ISystemConfigHelper> systemConfigHelperProvider,
      Provider<SystemConfigAdapter> adapterProvider) {
    return new AccountManagerPage_MembersInjector(systemConfigHelperProvider, adapterProvider);
  }

  @Override
  public void injectMembers(AccountManagerPage instance) {
    // The helper field is declared on BaseConfigPage, so this reuses that class's shared static
    // setter instead of writing the field a second time here.
    BaseConfigPage_MembersInjector.injectMSystemConfigHelper(instance, systemConfigHelperProvider.get());
    injectMAdapter(instance, adapterProvider.get());
  }

  @dagger.internal.InjectedFieldSignature("com.evtanix.systemconfig.component.page.AccountManagerPage.mAdapter")
  public static void injectMAdapter(AccountManagerPage instance, SystemConfigAdapter mAdapter) {
    // This is a direct field write from this package, so making mAdapter private on
    // AccountManagerPage would break it.
    instance.mAdapter = mAdapter;
  }
}
