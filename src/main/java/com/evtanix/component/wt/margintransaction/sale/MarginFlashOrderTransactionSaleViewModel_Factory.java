/*
 * Builds MarginFlashOrderTransactionSaleViewModel objects from six Dagger providers. create or the
 * constructor keeps the providers, and every get call reads each one afresh and hands the values
 * to newInstance, which calls the view model constructor. Unlike the other sale view model
 * factories here, the curve view model comes last in the argument order, after the repository and
 * the helper.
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

public final class MarginFlashOrderTransactionSaleViewModel_Factory implements Factory<MarginFlashOrderTransactionSaleViewModel> {
  /**
   * Only providers are held; their values are fetched on each get call and never stored in this
   * factory.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<StockInfoViewModel> transactionViewModelProvider;

  private final Provider<BaseStockPriceViewModel> stockPriceViewModelProvider;

  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<ISaleTransactionHelper> transactionHelperProvider;

  private final Provider<CurveViewModel> curveViewModelProvider;

  /**
   * Parameter order here is repository, helper, curve, and it must line up with the field
   * assignments below.
   */
  public MarginFlashOrderTransactionSaleViewModel_Factory(
      Provider<Application> applicationProvider,
      Provider<StockInfoViewModel> transactionViewModelProvider,
      Provider<BaseStockPriceViewModel> stockPriceViewModelProvider,
      Provider<DataRepository> dataRepositoryProvider,
      Provider<ISaleTransactionHelper> transactionHelperProvider,
      Provider<CurveViewModel> curveViewModelProvider) {
    this.applicationProvider = applicationProvider;
    this.transactionViewModelProvider = transactionViewModelProvider;
    this.stockPriceViewModelProvider = stockPriceViewModelProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.transactionHelperProvider = transactionHelperProvider;
    this.curveViewModelProvider = curveViewModelProvider;
  }

  /**
   * Providers are read left to right as application, stock info, stock price, repository, helper,
   * curve, matching newInstance; a provider that throws stops the view model from being built.
   */
  @Override
  public MarginFlashOrderTransactionSaleViewModel get() {
    return newInstance(applicationProvider.get(), transactionViewModelProvider.get(), stockPriceViewModelProvider.get(), dataRepositoryProvider.get(), transactionHelperProvider.get(), curveViewModelProvider.get());
  }

  /**
   * Returns a fresh factory on each call; no shared instance is kept, unlike the argument-free
   * factories in this package.
   */
  public static MarginFlashOrderTransactionSaleViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<StockInfoViewModel> transactionViewModelProvider,
      Provider<BaseStockPriceViewModel> stockPriceViewModelProvider,
      Provider<DataRepository> dataRepositoryProvider,
      Provider<ISaleTransactionHelper> transactionHelperProvider,
      Provider<CurveViewModel> curveViewModelProvider) {
    return new MarginFlashOrderTransactionSaleViewModel_Factory(applicationProvider, transactionViewModelProvider, stockPriceViewModelProvider, dataRepositoryProvider, transactionHelperProvider, curveViewModelProvider);
  }

  /**
   * Plain constructor call for callers that already hold all six dependencies; no provider is
   * touched.
   */
  public static MarginFlashOrderTransactionSaleViewModel newInstance(Application application,
      StockInfoViewModel transactionViewModel, BaseStockPriceViewModel stockPriceViewModel,
      DataRepository dataRepository, ISaleTransactionHelper transactionHelper,
      CurveViewModel curveViewModel) {
    return new MarginFlashOrderTransactionSaleViewModel(application, transactionViewModel, stockPriceViewModel, dataRepository, transactionHelper, curveViewModel);
  }
}
