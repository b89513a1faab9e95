/*
 * Builds SelfStockViewModel objects for Dagger from four providers: Application,
 * IMarketIndexBarViewService, ISelfStockService and ITagTextViewHelper. The usual path starts with
 * create, which stores the providers. Then get reads each provider once and passes the values to
 * newInstance, where the constructor runs. Because newInstance is public and static, the view
 * model can also be built from dependencies the caller already holds, without any provider.
 */
package com.evtanix.android.component.hq.selfstock.ui.viewmodel;

import android.app.Application;

import com.evtanix.android.component.hq.selfstock.ui.service.IMarketIndexBarViewService;
import com.evtanix.android.component.hq.selfstock.ui.service.ISelfStockService;
import com.evtanix.android.component.hq.selfstock.ui.service.ITagTextViewHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelfStockViewModel_Factory implements Factory<SelfStockViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<IMarketIndexBarViewService> marketIndexBarViewServiceProvider;

  private final Provider<ISelfStockService> selfStockServiceProvider;

  private final Provider<ITagTextViewHelper> tagTextViewHelperProvider;

  /**
   * The providers are kept as given; none is read until get.
   */
  public SelfStockViewModel_Factory(Provider<Application> applicationProvider,
      Provider<IMarketIndexBarViewService> marketIndexBarViewServiceProvider,
      Provider<ISelfStockService> selfStockServiceProvider,
      Provider<ITagTextViewHelper> tagTextViewHelperProvider) {
    this.applicationProvider = applicationProvider;
    this.marketIndexBarViewServiceProvider = marketIndexBarViewServiceProvider;
    this.selfStockServiceProvider = selfStockServiceProvider;
    this.tagTextViewHelperProvider = tagTextViewHelperProvider;
  }

  @Override
  public SelfStockViewModel get() {
    // Arguments go in constructor order: application, market index bar service, self stock
    // service, tag helper. Every call yields a new SelfStockViewModel.
    return newInstance(applicationProvider.get(), marketIndexBarViewServiceProvider.get(), selfStockServiceProvider.get(), tagTextViewHelperProvider.get());
  }

  public static SelfStockViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<IMarketIndexBarViewService> marketIndexBarViewServiceProvider,
      Provider<ISelfStockService> selfStockServiceProvider,
      Provider<ITagTextViewHelper> tagTextViewHelperProvider) {
    return new SelfStockViewModel_Factory(applicationProvider, marketIndexBarViewServiceProvider, selfStockServiceProvider, tagTextViewHelperProvider);
  }

  /**
   * No provider is involved here; the caller supplies each dependency.
   */
  public static SelfStockViewModel newInstance(Application application,
      IMarketIndexBarViewService marketIndexBarViewService, ISelfStockService selfStockService,
      ITagTextViewHelper tagTextViewHelper) {
    return new SelfStockViewModel(application, marketIndexBarViewService, selfStockService, tagTextViewHelper);
  }
}
