/*
 * Sets the wtLoginHelper field of a WTLoginBindLoginPage. injectMembers asks the stored Provider
 * for a WTLoginHelper and writes it through the static injectWtLoginHelper. Other code can call
 * injectWtLoginHelper directly with a helper it already has.
 */
package com.evtanix.component.wtauth.normal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WTLoginBindLoginPage_MembersInjector implements MembersInjector<WTLoginBindLoginPage> {
  public final Provider<WTLoginHelper> wtLoginHelperProvider;

  public WTLoginBindLoginPage_MembersInjector(Provider<WTLoginHelper> wtLoginHelperProvider) {
    this.wtLoginHelperProvider = wtLoginHelperProvider;
  }

  public static MembersInjector<WTLoginBindLoginPage> create(
      Provider<WTLoginHelper> wtLoginHelperProvider) {
    return new WTLoginBindLoginPage_MembersInjector(wtLoginHelperProvider);
  }

  @Override
  public void injectMembers(WTLoginBindLoginPage instance) {
    // The provider is read on each call, so whether pages share one helper depends on what the
    // provider returns.
    injectWtLoginHelper(instance, wtLoginHelperProvider.get());
  }

  /**
   * The field is assigned directly, so it must stay visible from this package.
   */
  @dagger.internal.InjectedFieldSignature("com.evtanix.component.wtauth.normal.WTLoginBindLoginPage.wtLoginHelper")
  public static void injectWtLoginHelper(WTLoginBindLoginPage instance,
      WTLoginHelper wtLoginHelper) {
    instance.wtLoginHelper = wtLoginHelper;
  }
}
