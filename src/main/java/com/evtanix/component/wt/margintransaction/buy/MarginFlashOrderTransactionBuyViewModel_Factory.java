/*
 * Builds MarginFlashOrderTransactionBuyViewModel instances for Dagger from six dependencies. The
 * constructor only stores one Provider per dependency. get() resolves all six at call time and
 * passes them to newInstance, which calls the view model's constructor. create() is a static
 * shortcut to the constructor, and callers that already hold the dependencies can call newInstance
 * directly.
 */
package com.evtanix.component.wt.margintransaction.buy;

import android.app.Application;

import com.evtanix.component.stockprice.BaseStockPriceViewModel;
import com.evtanix.component.wt.margintransaction.base.CurveViewModel;
import com.evtanix.component.wt.margintransaction.base.component.StockInfoViewModel;
import com.evtanix.component.wt.margintransaction.base.interfaces.IBuyTransactionHelper;
import com.evtanix.component.wt.margintransaction.feature.base.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MarginFlashOrderTransactionBuyViewModel_Factory implements Factory<MarginFlashOrderTransactionBuyViewModel> {
  /**
   * Each field keeps a Provider rather than a value, so no dependency is resolved while the
   * factory is being built, only when get() runs.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<StockInfoViewModel> transactionViewModelProvider;

  private final Provider<BaseStockPriceViewModel> stockPriceViewModelProvider;

  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<IBuyTransactionHelper> transactionHelperProvider;

  private final Provider<CurveViewModel> curveViewModelProvider;

  public MarginFlashOrderTransactionBuyViewModel_Factory(
      Provider<Application> applicationProvider,
      Provider<StockInfoViewModel> transactionViewModelProvider,
      Provider<BaseStockPriceViewModel> stockPriceViewModelProvider,
      Provider<DataRepository> dataRepositoryProvider,
      Provider<IBuyTransactionHelper> transactionHelperProvider,
      Provider<CurveViewModel> curveViewModelProvider) {
    this.applicationProvider = applicationProvider;
    this.transactionViewModelProvider = transactionViewModelProvider;
    this.stockPriceViewModelProvider = stockPriceViewModelProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.transactionHelperProvider = transactionHelperProvider;
    this.curveViewModelProvider = curveViewModelProvider;
  }

  @Override
  public MarginFlashOrderTransactionBuyViewModel get() {
    // Every call queries all six providers again and constructs a new view model; whether the
    // dependencies themselves are shared depends on how each Provider is bound. The arguments
    // follow newInstance's parameter order one to one.
    return newInstance(applicationProvider.get(), transactionViewModelProvider.get(), stockPriceViewModelProvider.get(), dataRepositoryProvider.get(), transactionHelperProvider.get(), curveViewModelProvider.get());
  }

  public static MarginFlashOrderTransactionBuyViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<StockInfoViewModel> transactionViewModelProvider,
      Provider<BaseStockPriceViewModel> stockPriceViewModelProvider,
      Provider<DataRepository> dataRepositoryProvider,
      Provider<IBuyTransactionHelper> transactionHelperProvider,
      Provider<CurveViewModel> curveViewModelProvider) {
    // Keeps no cache, so each call returns a distinct factory holding the given providers.
    return new MarginFlashOrderTransactionBuyViewModel_Factory(applicationProvider, transactionViewModelProvider, stockPriceViewModelProvider, dataRepositoryProvider, transactionHelperProvider, curveViewModelProvider);
  }

  public static MarginFlashOrderTransactionBuyViewModel newInstance(Application application,
      StockInfoViewModel transactionViewModel, BaseStockPriceViewModel stockPriceViewModel,
      DataRepository dataRepository, IBuyTransactionHelper transactionHelper,
      CurveViewModel curveViewModel) {
    // Performs no null checks, so any argument, including null, reaches the view model constructor
    // unchanged.
    return new MarginFlashOrderTransactionBuyViewModel(application, transactionViewModel, stockPriceViewModel, dataRepository, transactionHelper, curveViewModel);
  }
}
