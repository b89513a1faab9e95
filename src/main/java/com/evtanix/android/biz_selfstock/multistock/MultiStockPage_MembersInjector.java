/*
 * Sets the injected helper field on an already constructed MultiStockPage. injectMembers pulls a
 * value from the provider on each call, and the factory reuses the static assignment method for
 * the same step.
 */
package com.evtanix.android.biz_selfstock.multistock;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MultiStockPage_MembersInjector implements MembersInjector<MultiStockPage> {
  public final Provider<IMultiSelfCodeHelper> mMultiSelfCodeHelperProvider;

  public MultiStockPage_MembersInjector(
      Provider<IMultiSelfCodeHelper> mMultiSelfCodeHelperProvider) {
    this.mMultiSelfCodeHelperProvider = mMultiSelfCodeHelperProvider;
  }

  public static MembersInjector<MultiStockPage> create(
      Provider<IMultiSelfCodeHelper> mMultiSelfCodeHelperProvider) {
    return new MultiStockPage_MembersInjector(mMultiSelfCodeHelperProvider);
  }

  @Override
  public void injectMembers(MultiStockPage instance) {
    injectMMultiSelfCodeHelper(instance, mMultiSelfCodeHelperProvider.get());
  }

  /**
   * Assigns the public field directly, so it overwrites any helper set earlier.
   */
  @dagger.internal.InjectedFieldSignature("com.evtanix.android.biz_selfstock.multistock.MultiStockPage.mMultiSelfCodeHelper")
  public static void injectMMultiSelfCodeHelper(MultiStockPage instance,
      IMultiSelfCodeHelper mMultiSelfCodeHelper) {
    instance.mMultiSelfCodeHelper = mMultiSelfCodeHelper;
  }
}
