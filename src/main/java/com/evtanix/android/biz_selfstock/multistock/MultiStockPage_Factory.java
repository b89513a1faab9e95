/*
 * Creates MultiStockPage instances for dependency injection: get builds a page with the
 * no-argument constructor and then sets its helper field from the provider, so each call yields a
 * new, injected page.
 */
package com.evtanix.android.biz_selfstock.multistock;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MultiStockPage_Factory implements Factory<MultiStockPage> {
  private final Provider<IMultiSelfCodeHelper> mMultiSelfCodeHelperProvider;

  public MultiStockPage_Factory(Provider<IMultiSelfCodeHelper> mMultiSelfCodeHelperProvider) {
    this.mMultiSelfCodeHelperProvider = mMultiSelfCodeHelperProvider;
  }

  @Override
  public MultiStockPage get() {
    MultiStockPage instance = newInstance();
    // The field is injected after construction, so the constructor cannot use the helper.
    MultiStockPage_MembersInjector.injectMMultiSelfCodeHelper(instance, mMultiSelfCodeHelperProvider.get());
    return instance;
  }

  public static MultiStockPage_Factory create(
      Provider<IMultiSelfCodeHelper> mMultiSelfCodeHelperProvider) {
    return new MultiStockPage_Factory(mMultiSelfCodeHelperProvider);
  }

  public static MultiStockPage newInstance() {
    return new MultiStockPage();
  }
}
