/*
 * Builds ElderCollateralRollBaseModel instances for Dagger from five dependencies. They come in
 * the same order as for CollateralRollBaseModel, but the holding inputs are
 * ElderBaseHoldingViewModel and ElderPTHoldingViewModel. The constructor stores one Provider per
 * dependency, and get() resolves all five at call time before handing them to newInstance, which
 * calls the model's constructor.
 */
package com.evtanix.component.wt.margintransaction.collateral;

import android.app.Application;

import com.evtanix.component.wt.margintransaction.base.component.StockInfoViewModel;
import com.evtanix.component.wt.margintransaction.feature.base.data.DataRepository;
import com.evtanix.component.wt.margintransaction.holding.ElderBaseHoldingViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ElderCollateralRollBaseModel_Factory implements Factory<ElderCollateralRollBaseModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<StockInfoViewModel> transactionViewModelProvider;

  /**
   * The field names match the non-Elder factory, but the types are the Elder holding view models,
   * so swapping in the other factory's providers would not compile.
   */
  private final Provider<ElderBaseHoldingViewModel> marginholdingViewModelProvider;

  private final Provider<ElderPTHoldingViewModel> ptwtholdingViewModelProvider;

  private final Provider<DataRepository> dataRepositoryProvider;

  public ElderCollateralRollBaseModel_Factory(Provider<Application> applicationProvider,
      Provider<StockInfoViewModel> transactionViewModelProvider,
      Provider<ElderBaseHoldingViewModel> marginholdingViewModelProvider,
      Provider<ElderPTHoldingViewModel> ptwtholdingViewModelProvider,
      Provider<DataRepository> dataRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.transactionViewModelProvider = transactionViewModelProvider;
    this.marginholdingViewModelProvider = marginholdingViewModelProvider;
    this.ptwtholdingViewModelProvider = ptwtholdingViewModelProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  @Override
  public ElderCollateralRollBaseModel get() {
    // Each call resolves every provider again and builds a new model, with the arguments in
    // newInstance's parameter order.
    return newInstance(applicationProvider.get(), transactionViewModelProvider.get(), marginholdingViewModelProvider.get(), ptwtholdingViewModelProvider.get(), dataRepositoryProvider.get());
  }

  public static ElderCollateralRollBaseModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<StockInfoViewModel> transactionViewModelProvider,
      Provider<ElderBaseHoldingViewModel> marginholdingViewModelProvider,
      Provider<ElderPTHoldingViewModel> ptwtholdingViewModelProvider,
      Provider<DataRepository> dataRepositoryProvider) {
    // Static shortcut to the constructor. It caches nothing, so each call returns a distinct
    // factory.
    return new ElderCollateralRollBaseModel_Factory(applicationProvider, transactionViewModelProvider, marginholdingViewModelProvider, ptwtholdingViewModelProvider, dataRepositoryProvider);
  }

  public static ElderCollateralRollBaseModel newInstance(Application application,
      StockInfoViewModel transactionViewModel, ElderBaseHoldingViewModel marginholdingViewModel,
      ElderPTHoldingViewModel ptwtholdingViewModel, DataRepository dataRepository) {
    // No null checks; the arguments reach the model's constructor unchanged.
    return new ElderCollateralRollBaseModel(application, transactionViewModel, marginholdingViewModel, ptwtholdingViewModel, dataRepository);
  }
}
