/*
 * Builds ElderBuyViewModel instances from the same six kinds of dependency the BuyViewModel
 * factory uses, held as providers. create() just stores them. Each get() pulls one value from
 * every provider and forwards them to newInstance(), which invokes the ElderBuyViewModel
 * constructor. newInstance() needs no providers, so a caller can also build the view model
 * directly from ready values.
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

public final class ElderBuyViewModel_Factory implements Factory<ElderBuyViewModel> {
  private final Provider<Application> applicationProvider;

  /**
   * The name transactionViewModelProvider stands as it is, but the provider yields a
   * StockInfoViewModel, used as the second constructor argument.
   */
  private final Provider<StockInfoViewModel> transactionViewModelProvider;

  private final Provider<BaseStockPriceViewModel> stockPriceViewModelProvider;

  private final Provider<CurveViewModel> curveViewModelProvider;

  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<IBuyTransactionHelper> transactionHelperProvider;

  public ElderBuyViewModel_Factory(Provider<Application> applicationProvider,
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
  public ElderBuyViewModel get() {
    // Every call reads all six providers afresh in constructor order and keeps nothing. A new
    // ElderBuyViewModel may still share objects with earlier ones if a provider returns the same
    // instance each time.
    return newInstance(applicationProvider.get(), transactionViewModelProvider.get(), stockPriceViewModelProvider.get(), curveViewModelProvider.get(), dataRepositoryProvider.get(), transactionHelperProvider.get());
  }

  public static ElderBuyViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<StockInfoViewModel> transactionViewModelProvider,
      Provider<BaseStockPriceViewModel> stockPriceViewModelProvider,
      Provider<CurveViewModel> curveViewModelProvider,
      Provider<DataRepository> dataRepositoryProvider,
      Provider<IBuyTransactionHelper> transactionHelperProvider) {
    return new ElderBuyViewModel_Factory(applicationProvider, transactionViewModelProvider, stockPriceViewModelProvider, curveViewModelProvider, dataRepositoryProvider, transactionHelperProvider);
  }

  /**
   * No argument is checked for null here. The parameter order must match the ElderBuyViewModel
   * constructor, because values are forwarded positionally.
   */
  public static ElderBuyViewModel newInstance(Application application,
      StockInfoViewModel transactionViewModel, BaseStockPriceViewModel stockPriceViewModel,
      CurveViewModel curveViewModel, DataRepository dataRepository,
      IBuyTransactionHelper transactionHelper) {
    return new ElderBuyViewModel(application, transactionViewModel, stockPriceViewModel, curveViewModel, dataRepository, transactionHelper);
  }
}
