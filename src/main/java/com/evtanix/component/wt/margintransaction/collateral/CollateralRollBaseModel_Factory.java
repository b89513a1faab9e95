/*
 * Builds CollateralRollBaseModel instances for Dagger from five dependencies: the Application, a
 * StockInfoViewModel, a BaseHoldingViewModel, a PTHoldingViewModel and the DataRepository. The
 * constructor only stores one Provider per dependency. get() resolves all five at call time and
 * hands them to newInstance, which calls the model's constructor.
 */
package com.evtanix.component.wt.margintransaction.collateral;

import android.app.Application;

import com.evtanix.component.wt.margintransaction.base.component.StockInfoViewModel;
import com.evtanix.component.wt.margintransaction.feature.base.data.DataRepository;
import com.evtanix.component.wt.margintransaction.holding.BaseHoldingViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CollateralRollBaseModel_Factory implements Factory<CollateralRollBaseModel> {
  /**
   * Providers are stored unresolved, so building the factory does not create any of the five
   * dependencies.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<StockInfoViewModel> transactionViewModelProvider;

  private final Provider<BaseHoldingViewModel> marginholdingViewModelProvider;

  private final Provider<PTHoldingViewModel> ptwtholdingViewModelProvider;

  private final Provider<DataRepository> dataRepositoryProvider;

  public CollateralRollBaseModel_Factory(Provider<Application> applicationProvider,
      Provider<StockInfoViewModel> transactionViewModelProvider,
      Provider<BaseHoldingViewModel> marginholdingViewModelProvider,
      Provider<PTHoldingViewModel> ptwtholdingViewModelProvider,
      Provider<DataRepository> dataRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.transactionViewModelProvider = transactionViewModelProvider;
    this.marginholdingViewModelProvider = marginholdingViewModelProvider;
    this.ptwtholdingViewModelProvider = ptwtholdingViewModelProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  @Override
  public CollateralRollBaseModel get() {
    // Each call resolves every provider again and builds a new model. The arguments keep
    // newInstance's parameter order one to one.
    return newInstance(applicationProvider.get(), transactionViewModelProvider.get(), marginholdingViewModelProvider.get(), ptwtholdingViewModelProvider.get(), dataRepositoryProvider.get());
  }

  public static CollateralRollBaseModel_Factory create(Provider<Application> applicationProvider,
      Provider<StockInfoViewModel> transactionViewModelProvider,
      Provider<BaseHoldingViewModel> marginholdingViewModelProvider,
      Provider<PTHoldingViewModel> ptwtholdingViewModelProvider,
      Provider<DataRepository> dataRepositoryProvider) {
    // Static shortcut to the constructor. It keeps no cache, so each call yields a distinct
    // factory.
    return new CollateralRollBaseModel_Factory(applicationProvider, transactionViewModelProvider, marginholdingViewModelProvider, ptwtholdingViewModelProvider, dataRepositoryProvider);
  }

  public static CollateralRollBaseModel newInstance(Application application,
      StockInfoViewModel transactionViewModel, BaseHoldingViewModel marginholdingViewModel,
      PTHoldingViewModel ptwtholdingViewModel, DataRepository dataRepository) {
    // Does no null checks; whatever the caller passes goes straight into the model's constructor.
    return new CollateralRollBaseModel(application, transactionViewModel, marginholdingViewModel, ptwtholdingViewModel, dataRepository);
  }
}
