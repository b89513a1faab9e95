/*
 * Dagger factory that builds BuyViewModel from nine injected dependencies. Each get() draws one
 * value from every provider and passes them to newInstance, which calls the BuyViewModel
 * constructor directly. The argument order matches that constructor's parameter list, so adding or
 * reordering a constructor parameter means changing the fields, the constructor, create, get and
 * newInstance together. Nothing is cached here, so whether the curve, stock info and holding view
 * models are shared between instances depends on how their own providers are scoped.
 */
package com.evtanix.component.wt.afterhours.base;

import android.app.Application;

import com.evtanix.component.wt.afterhours.base.component.StockInfoViewModel;
import com.evtanix.component.wt.afterhours.base.component.fenshi.CurveViewModel;
import com.evtanix.component.wt.afterhours.data.repository.TradeDataRepository;
import com.evtanix.component.wt.afterhours.holding.HoldingViewModel;
import com.evtanix.component.wt.appropriate.IAppropriateService;
import com.evtanix.lib.communication.IConnectionService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BuyViewModel_Factory implements Factory<BuyViewModel> {
  /**
   * One provider per constructor argument, in constructor order; transactionViewModelProvider
   * supplies the StockInfoViewModel argument.
   */
  private final Provider<ActionType.Buy> actionTypeProvider;

  private final Provider<CurveViewModel> curveViewModelProvider;

  private final Provider<StockInfoViewModel> transactionViewModelProvider;

  private final Provider<HoldingViewModel> holdingViewModelProvider;

  private final Provider<TradeDataRepository> repositoryProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ProcessorFactory> processorFactoryProvider;

  private final Provider<IAppropriateService> appropriateServiceProvider;

  private final Provider<IConnectionService> connectionServiceProvider;

  public BuyViewModel_Factory(Provider<ActionType.Buy> actionTypeProvider,
      Provider<CurveViewModel> curveViewModelProvider,
      Provider<StockInfoViewModel> transactionViewModelProvider,
      Provider<HoldingViewModel> holdingViewModelProvider,
      Provider<TradeDataRepository> repositoryProvider,
      Provider<Application> applicationProvider,
      Provider<ProcessorFactory> processorFactoryProvider,
      Provider<IAppropriateService> appropriateServiceProvider,
      Provider<IConnectionService> connectionServiceProvider) {
    this.actionTypeProvider = actionTypeProvider;
    this.curveViewModelProvider = curveViewModelProvider;
    this.transactionViewModelProvider = transactionViewModelProvider;
    this.holdingViewModelProvider = holdingViewModelProvider;
    this.repositoryProvider = repositoryProvider;
    this.applicationProvider = applicationProvider;
    this.processorFactoryProvider = processorFactoryProvider;
    this.appropriateServiceProvider = appropriateServiceProvider;
    this.connectionServiceProvider = connectionServiceProvider;
  }

  @Override
  public BuyViewModel get() {
    // Providers are queried on each call, so every get() yields a new BuyViewModel built from
    // newly requested dependencies.
    return newInstance(actionTypeProvider.get(), curveViewModelProvider.get(), transactionViewModelProvider.get(), holdingViewModelProvider.get(), repositoryProvider.get(), applicationProvider.get(), processorFactoryProvider.get(), appropriateServiceProvider.get(), connectionServiceProvider.get());
  }

  /**
   * Only wraps the nine providers; no provider is read until get().
   */
  public static BuyViewModel_Factory create(Provider<ActionType.Buy> actionTypeProvider,
      Provider<CurveViewModel> curveViewModelProvider,
      Provider<StockInfoViewModel> transactionViewModelProvider,
      Provider<HoldingViewModel> holdingViewModelProvider,
      Provider<TradeDataRepository> repositoryProvider,
      Provider<Application> applicationProvider,
      Provider<ProcessorFactory> processorFactoryProvider,
      Provider<IAppropriateService> appropriateServiceProvider,
      Provider<IConnectionService> connectionServiceProvider) {
    return new BuyViewModel_Factory(actionTypeProvider, curveViewModelProvider, transactionViewModelProvider, holdingViewModelProvider, repositoryProvider, applicationProvider, processorFactoryProvider, appropriateServiceProvider, connectionServiceProvider);
  }

  /**
   * Builds the view model from ready values without providers, and performs no null checks of its
   * own.
   */
  public static BuyViewModel newInstance(ActionType.Buy actionType,
      CurveViewModel curveViewModel, StockInfoViewModel transactionViewModel,
      HoldingViewModel holdingViewModel, TradeDataRepository repository, Application application,
      ProcessorFactory processorFactory, IAppropriateService appropriateService,
      IConnectionService connectionService) {
    return new BuyViewModel(actionType, curveViewModel, transactionViewModel, holdingViewModel, repository, application, processorFactory, appropriateService, connectionService);
  }
}
