/*
 * Builds ElderSaleViewModel objects from six Dagger providers. The constructor or create stores
 * the providers, and each get call asks every provider for a value at that moment. It passes the
 * six results, in a fixed order, to newInstance, which calls the view model constructor. Nothing
 * is cached here, so each get yields a new view model built from whatever the providers return.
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

public final class ElderSaleViewModel_Factory implements Factory<ElderSaleViewModel> {
  /**
   * Providers are kept instead of their values, so each dependency is fetched again on every get
   * call rather than once when the factory is built.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<StockInfoViewModel> transactionViewModelProvider;

  private final Provider<BaseStockPriceViewModel> stockPriceViewModelProvider;

  private final Provider<CurveViewModel> curveViewModelProvider;

  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<ISaleTransactionHelper> transactionHelperProvider;

  public ElderSaleViewModel_Factory(Provider<Application> applicationProvider,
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
   * The order application, stock info, stock price, curve, repository, helper must follow the
   * newInstance parameters; since all six types differ, a wrong order fails to compile.
   */
  @Override
  public ElderSaleViewModel get() {
    return newInstance(applicationProvider.get(), transactionViewModelProvider.get(), stockPriceViewModelProvider.get(), curveViewModelProvider.get(), dataRepositoryProvider.get(), transactionHelperProvider.get());
  }

  /**
   * Static entry that only wraps the given providers in a new factory, so two calls give two
   * distinct factories.
   */
  public static ElderSaleViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<StockInfoViewModel> transactionViewModelProvider,
      Provider<BaseStockPriceViewModel> stockPriceViewModelProvider,
      Provider<CurveViewModel> curveViewModelProvider,
      Provider<DataRepository> dataRepositoryProvider,
      Provider<ISaleTransactionHelper> transactionHelperProvider) {
    return new ElderSaleViewModel_Factory(applicationProvider, transactionViewModelProvider, stockPriceViewModelProvider, curveViewModelProvider, dataRepositoryProvider, transactionHelperProvider);
  }

  /**
   * Direct constructor call with no provider involved, for callers that already hold the six
   * dependencies.
   */
  public static ElderSaleViewModel newInstance(Application application,
      StockInfoViewModel transactionViewModel, BaseStockPriceViewModel stockPriceViewModel,
      CurveViewModel curveViewModel, DataRepository dataRepository,
      ISaleTransactionHelper transactionHelper) {
    return new ElderSaleViewModel(application, transactionViewModel, stockPriceViewModel, curveViewModel, dataRepository, transactionHelper);
  }
}
