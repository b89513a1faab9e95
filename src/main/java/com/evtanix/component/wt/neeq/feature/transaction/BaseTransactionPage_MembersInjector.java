/*
 * Fills a BaseTransactionPage's stockPriceViewModel and dataRepository fields from two Dagger
 * providers held by this injector. A caller builds it with create or the constructor, then
 * injectMembers pulls one value from each provider and hands it to a static setter, which writes
 * the page field directly.
 */
package com.evtanix.component.wt.neeq.feature.transaction;

import com.evtanix.component.wt.neeq.feature.base.component.StockPriceViewModel;
import com.evtanix.component.wt.neeq.feature.base.data.IDataRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseTransactionPage_MembersInjector implements MembersInjector<BaseTransactionPage> {
  public final Provider<StockPriceViewModel> stockPriceViewModelProvider;

  public final Provider<IDataRepository> dataRepositoryProvider;

  public BaseTransactionPage_MembersInjector(
      Provider<StockPriceViewModel> stockPriceViewModelProvider,
      Provider<IDataRepository> dataRepositoryProvider) {
    this.stockPriceViewModelProvider = stockPriceViewModelProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  public static MembersInjector<BaseTransactionPage> create(
      Provider<StockPriceViewModel> stockPriceViewModelProvider,
      Provider<IDataRepository> dataRepositoryProvider) {
    return new BaseTransactionPage_MembersInjector(stockPriceViewModelProvider, dataRepositoryProvider);
  }

  @Override
  public void injectMembers(BaseTransactionPage instance) {
    // The stock price view model is set before the data repository, and each call asks both
    // providers again, so whether the page gets a fresh or shared object depends on how each
    // provider was bound.
    injectStockPriceViewModel(instance, stockPriceViewModelProvider.get());
    injectDataRepository(instance, dataRepositoryProvider.get());
  }

  @dagger.internal.InjectedFieldSignature("com.evtanix.component.wt.neeq.feature.transaction.BaseTransactionPage.stockPriceViewModel")
  public static void injectStockPriceViewModel(BaseTransactionPage instance,
      StockPriceViewModel stockPriceViewModel) {
    // Plain field assignment from another class, so the target field on BaseTransactionPage cannot
    // be private; this works because the two classes share a package.
    instance.stockPriceViewModel = stockPriceViewModel;
  }

  @dagger.internal.InjectedFieldSignature("com.evtanix.component.wt.neeq.feature.transaction.BaseTransactionPage.dataRepository")
  public static void injectDataRepository(BaseTransactionPage instance,
      IDataRepository dataRepository) {
    instance.dataRepository = dataRepository;
  }
}
