/*
 * Creates LandSelfStockViewModel instances for Dagger from three providers: ISelfStockService,
 * ITagTextViewHelper and IMultiSelfCodeHelper. On each call, get reads every provider once and
 * forwards the three values to newInstance, which calls the constructor. create only wraps the
 * providers.
 */
package com.evtanix.android.component.hq.selfstock.ui.viewmodel;

import com.evtanix.android.biz_selfstock.multistock.IMultiSelfCodeHelper;
import com.evtanix.android.component.hq.selfstock.ui.service.ISelfStockService;
import com.evtanix.android.component.hq.selfstock.ui.service.ITagTextViewHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LandSelfStockViewModel_Factory implements Factory<LandSelfStockViewModel> {
  private final Provider<ISelfStockService> selfStockServiceProvider;

  private final Provider<ITagTextViewHelper> tagTextViewHelperProvider;

  private final Provider<IMultiSelfCodeHelper> multiSelfCodeHelperProvider;

  /**
   * The providers are stored unread; none is called until get.
   */
  public LandSelfStockViewModel_Factory(Provider<ISelfStockService> selfStockServiceProvider,
      Provider<ITagTextViewHelper> tagTextViewHelperProvider,
      Provider<IMultiSelfCodeHelper> multiSelfCodeHelperProvider) {
    this.selfStockServiceProvider = selfStockServiceProvider;
    this.tagTextViewHelperProvider = tagTextViewHelperProvider;
    this.multiSelfCodeHelperProvider = multiSelfCodeHelperProvider;
  }

  @Override
  public LandSelfStockViewModel get() {
    // Providers are read in constructor-parameter order: service first, then the tag helper, then
    // the multi-code helper. Each call builds a new view model.
    return newInstance(selfStockServiceProvider.get(), tagTextViewHelperProvider.get(), multiSelfCodeHelperProvider.get());
  }

  public static LandSelfStockViewModel_Factory create(
      Provider<ISelfStockService> selfStockServiceProvider,
      Provider<ITagTextViewHelper> tagTextViewHelperProvider,
      Provider<IMultiSelfCodeHelper> multiSelfCodeHelperProvider) {
    return new LandSelfStockViewModel_Factory(selfStockServiceProvider, tagTextViewHelperProvider, multiSelfCodeHelperProvider);
  }

  /**
   * Public, so code that already has all three dependencies can build the view model without any
   * providers.
   */
  public static LandSelfStockViewModel newInstance(ISelfStockService selfStockService,
      ITagTextViewHelper tagTextViewHelper, IMultiSelfCodeHelper multiSelfCodeHelper) {
    return new LandSelfStockViewModel(selfStockService, tagTextViewHelper, multiSelfCodeHelper);
  }
}
