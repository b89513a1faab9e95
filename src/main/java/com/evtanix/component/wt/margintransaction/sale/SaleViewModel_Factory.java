/*
 * Builds SaleViewModel objects from six Dagger providers. The constructor, or create, keeps the
 * providers; each get call pulls a value from every provider and forwards them to newInstance,
 * which invokes the SaleViewModel constructor. No result is cached, so every get returns a
 * separate view model built from whatever the providers return at that moment.
 */
package com.evtanix.component.wt.margintransaction.sale;

import android.app.Application;

import com.evtanix.component.stockprice.BaseStockPriceViewModel;
import com.evtanix.component.wt.margintransaction.base.CurveViewModel;
import com.evtanix.component.wt.margintransaction.base.component.StockInfoViewModel;
import com.evtanix.component.wt.margintransaction.base.interfaces.ISaleTransactionHelper;
import com.evtanix.component.wt.margintransaction.feature.base.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SaleViewModel_Factory implements Factory<SaleViewModel> {
  /**
   * Holding providers instead of values defers each dependency lookup until get runs.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<StockInfoViewModel> transactionViewModelProvider;

  private final Provider<BaseStockPriceViewModel> stockPriceViewModelProvider;

  private final Provider<CurveViewModel> curveViewModelProvider;

  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<ISaleTransactionHelper> transactionHelperProvider;

  public SaleViewModel_Factory(Provider<Application> applicationProvider,
      Provider<StockInfoViewModel> transactionViewModelProvider,
      Provider<BaseStockPriceViewModel> stockPriceViewModelProvider,
      Provider<CurveViewModel> curveViewModelProvider,
      Provider<DataRepository> dataRepositoryProvider,
      Provider<ISaleTransactionHelper> transactionHelperProvider) {
    this.applicationProvider = applicationProvider;
    this.transactionViewModelProvider = transactionViewModelProvider;
    this.stockPriceViewModelProvider = stockPriceViewModelProvider;
    this.curveViewModelProvider = curveViewModelProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.transactionHelperProvider = transactionHelperProvider;
  }

  /**
   * Arguments go in the order application, stock info, stock price, curve, repository, helper, the
   * same order newInstance declares; all six types differ, so a misordering will not compile.
   */
  @Override
  public SaleViewModel get() {
    return newInstance(applicationProvider.get(), transactionViewModelProvider.get(), stockPriceViewModelProvider.get(), curveViewModelProvider.get(), dataRepositoryProvider.get(), transactionHelperProvider.get());
  }

  /**
   * Wraps the given providers in a new factory on each call, so nothing is shared between calls.
   */
  public static SaleViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<StockInfoViewModel> transactionViewModelProvider,
      Provider<BaseStockPriceViewModel> stockPriceViewModelProvider,
      Provider<CurveViewModel> curveViewModelProvider,
      Provider<DataRepository> dataRepositoryProvider,
      Provider<ISaleTransactionHelper> transactionHelperProvider) {
    return new SaleViewModel_Factory(applicationProvider, transactionViewModelProvider, stockPriceViewModelProvider, curveViewModelProvider, dataRepositoryProvider, transactionHelperProvider);
  }

  /**
   * Bypasses the providers entirely, for callers that already hold the six dependencies.
   */
  public static SaleViewModel newInstance(Application application,
      StockInfoViewModel transactionViewModel, BaseStockPriceViewModel stockPriceViewModel,
      CurveViewModel curveViewModel, DataRepository dataRepository,
      ISaleTransactionHelper transactionHelper) {
    return new SaleViewModel(application, transactionViewModel, stockPriceViewModel, curveViewModel, dataRepository, transactionHelper);
  }
}
