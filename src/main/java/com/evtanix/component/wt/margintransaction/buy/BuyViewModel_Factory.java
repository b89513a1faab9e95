/*
 * Builds BuyViewModel instances from six providers, one for each constructor argument. create()
 * only stores the providers. Each get() asks every provider for a value at that moment and passes
 * the results to newInstance(), which calls the constructor directly. newInstance() also works
 * without any providers, so a view model can be built by hand with explicit arguments.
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

public final class BuyViewModel_Factory implements Factory<BuyViewModel> {
  private final Provider<Application> applicationProvider;

  /**
   * Despite its name, this field supplies a StockInfoViewModel, which becomes the constructor's
   * second argument.
   */
  private final Provider<StockInfoViewModel> transactionViewModelProvider;

  private final Provider<BaseStockPriceViewModel> stockPriceViewModelProvider;

  private final Provider<CurveViewModel> curveViewModelProvider;

  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<IBuyTransactionHelper> transactionHelperProvider;

  public BuyViewModel_Factory(Provider<Application> applicationProvider,
      Provider<StockInfoViewModel> transactionViewModelProvider,
      Provider<BaseStockPriceViewModel> stockPriceViewModelProvider,
      Provider<CurveViewModel> curveViewModelProvider,
      Provider<DataRepository> dataRepositoryProvider,
      Provider<IBuyTransactionHelper> transactionHelperProvider) {
    this.applicationProvider = applicationProvider;
    this.transactionViewModelProvider = transactionViewModelProvider;
    this.stockPriceViewModelProvider = stockPriceViewModelProvider;
    this.curveViewModelProvider = curveViewModelProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.transactionHelperProvider = transactionHelperProvider;
  }

  @Override
  public BuyViewModel get() {
    // The providers are read in constructor-argument order on every call, and nothing here caches
    // a value. Whether two view models share a StockInfoViewModel, CurveViewModel or
    // DataRepository therefore depends only on how those providers are scoped.
    return newInstance(applicationProvider.get(), transactionViewModelProvider.get(), stockPriceViewModelProvider.get(), curveViewModelProvider.get(), dataRepositoryProvider.get(), transactionHelperProvider.get());
  }

  public static BuyViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<StockInfoViewModel> transactionViewModelProvider,
      Provider<BaseStockPriceViewModel> stockPriceViewModelProvider,
      Provider<CurveViewModel> curveViewModelProvider,
      Provider<DataRepository> dataRepositoryProvider,
      Provider<IBuyTransactionHelper> transactionHelperProvider) {
    return new BuyViewModel_Factory(applicationProvider, transactionViewModelProvider, stockPriceViewModelProvider, curveViewModelProvider, dataRepositoryProvider, transactionHelperProvider);
  }

  /**
   * Arguments pass straight through with no null check, so a null from any provider reaches the
   * BuyViewModel constructor as is. The argument order must keep matching that constructor.
   */
  public static BuyViewModel newInstance(Application application,
      StockInfoViewModel transactionViewModel, BaseStockPriceViewModel stockPriceViewModel,
      CurveViewModel curveViewModel, DataRepository dataRepository,
      IBuyTransactionHelper transactionHelper) {
    return new BuyViewModel(application, transactionViewModel, stockPriceViewModel, curveViewModel, dataRepository, transactionHelper);
  }
}
