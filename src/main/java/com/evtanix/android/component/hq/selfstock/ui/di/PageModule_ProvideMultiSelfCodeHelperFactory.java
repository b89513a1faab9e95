/*
 * Supplies IMultiSelfCodeHelper instances by fetching an ISelfStockService from its provider on
 * each get() call and passing it to PageModule.INSTANCE.provideMultiSelfCodeHelper. The factory
 * keeps no instance of its own.
 */
package com.evtanix.android.component.hq.selfstock.ui.di;

import com.evtanix.android.biz_selfstock.multistock.IMultiSelfCodeHelper;
import com.evtanix.android.component.hq.selfstock.ui.service.ISelfStockService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PageModule_ProvideMultiSelfCodeHelperFactory implements Factory<IMultiSelfCodeHelper> {
  private final Provider<ISelfStockService> selfStockServiceProvider;

  public PageModule_ProvideMultiSelfCodeHelperFactory(
      Provider<ISelfStockService> selfStockServiceProvider) {
    this.selfStockServiceProvider = selfStockServiceProvider;
  }

  @Override
  public IMultiSelfCodeHelper get() {
    return provideMultiSelfCodeHelper(selfStockServiceProvider.get());
  }

  public static PageModule_ProvideMultiSelfCodeHelperFactory create(
      Provider<ISelfStockService> selfStockServiceProvider) {
    return new PageModule_ProvideMultiSelfCodeHelperFactory(selfStockServiceProvider);
  }

  public static IMultiSelfCodeHelper provideMultiSelfCodeHelper(
      ISelfStockService selfStockService) {
    // A null result from the module method is rejected here with a NullPointerException instead of
    // being handed to the injection site.
    return Preconditions.checkNotNullFromProvides(PageModule.INSTANCE.provideMultiSelfCodeHelper(selfStockService));
  }
}
