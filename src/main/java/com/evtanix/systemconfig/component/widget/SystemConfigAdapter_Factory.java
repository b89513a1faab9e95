/*
 * Builds SystemConfigAdapter objects for Dagger: get passes a Context from one provider to the
 * constructor, then fills the mSystemConfigHelper field with a helper from the other provider.
 * Each get call asks both providers again and returns a new adapter.
 */
package com.evtanix.systemconfig.component.widget;

import android.content.Context;

import com.evtanix.systemconfig.component.ISystemConfigHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SystemConfigAdapter_Factory implements Factory<SystemConfigAdapter> {
  private final Provider<Context> mContextProvider;

  private final Provider<ISystemConfigHelper> mSystemConfigHelperProvider;

  public SystemConfigAdapter_Factory(Provider<Context> mContextProvider,
      Provider<ISystemConfigHelper> mSystemConfigHelperProvider) {
    this.mContextProvider = mContextProvider;
    this.mSystemConfigHelperProvider = mSystemConfigHelperProvider;
  }

  @Override
  public SystemConfigAdapter get() {
    // Construction must come first; the helper field can only be written once the object exists.
    SystemConfigAdapter instance = newInstance(mContextProvider.get());
    SystemConfigAdapter_MembersInjector.injectMSystemConfigHelper(instance, mSystemConfigHelperProvider.get());
    return instance;
  }

  public static SystemConfigAdapter_Factory create(Provider<Context> mContextProvider,
      Provider<ISystemConfigHelper> mSystemConfigHelperProvider) {
    return new SystemConfigAdapter_Factory(mContextProvider, mSystemConfigHelperProvider);
  }

  /**
   * Calls the constructor alone, so the returned adapter has no helper injected.
   */
  public static SystemConfigAdapter newInstance(Context context) {
    return new SystemConfigAdapter(context);
  }
}
