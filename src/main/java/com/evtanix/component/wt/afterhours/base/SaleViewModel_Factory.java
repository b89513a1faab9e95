/*
 * Builds SaleViewModel instances for Dagger from one provider per constructor argument. On each
 * get() it pulls a value from every provider and passes them to the SaleViewModel constructor
 * through the static newInstance. The action type comes from a provider typed to ActionType.Sell,
 * so only that binding can reach this view model.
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

public final class SaleViewModel_Factory implements Factory<SaleViewModel> {
  /**
   * Typed to the Sell subtype rather than to ActionType, so the graph must supply an
   * ActionType.Sell binding for this factory to be wired.
   */
  private final Provider<ActionType.Sell> actionTypeProvider;

  private final Provider<CurveViewModel> curveViewModelProvider;

  /**
   * The name says transaction, but this provider supplies the StockInfoViewModel argument that
   * newInstance calls stockInfoViewModel.
   */
  private final Provider<StockInfoViewModel> transactionViewModelProvider;

  private final Provider<HoldingViewModel> holdingViewModelProvider;

  private final Provider<TradeDataRepository> repositoryProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ProcessorFactory> processorFactoryProvider;

  private final Provider<IAppropriateService> appropriateServiceProvider;

  private final Provider<IConnectionService> connectionServiceProvider;

  /**
   * Stores the providers only. None is called here, so the view model's dependencies are obtained
   * at get() time.
   */
  public SaleViewModel_Factory(Provider<ActionType.Sell> actionTypeProvider,
      Provider<CurveViewModel> curveViewModelProvider,
      Provider<StockInfoViewModel> transactionViewModelProvider,
      Provider<HoldingViewModel> holdingViewModelProvider,
      Provider<TradeDataRepository> repositoryProvider, Provider<Application> applicationProvider,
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
  public SaleViewModel get() {
    // Every call fetches all nine dependencies in constructor order and returns a new
    // SaleViewModel. Whether the nested view models, repository or services are shared between
    // calls depends on how their providers are scoped.
    return newInstance(actionTypeProvider.get(), curveViewModelProvider.get(), transactionViewModelProvider.get(), holdingViewModelProvider.get(), repositoryProvider.get(), applicationProvider.get(), processorFactoryProvider.get(), appropriateServiceProvider.get(), connectionServiceProvider.get());
  }

  public static SaleViewModel_Factory create(Provider<ActionType.Sell> actionTypeProvider,
      Provider<CurveViewModel> curveViewModelProvider,
      Provider<StockInfoViewModel> transactionViewModelProvider,
      Provider<HoldingViewModel> holdingViewModelProvider,
      Provider<TradeDataRepository> repositoryProvider, Provider<Application> applicationProvider,
      Provider<ProcessorFactory> processorFactoryProvider,
      Provider<IAppropriateService> appropriateServiceProvider,
      Provider<IConnectionService> connectionServiceProvider) {
    // Arguments pass through in the same order the constructor takes them.
    return new SaleViewModel_Factory(actionTypeProvider, curveViewModelProvider, transactionViewModelProvider, holdingViewModelProvider, repositoryProvider, applicationProvider, processorFactoryProvider, appropriateServiceProvider, connectionServiceProvider);
  }

  public static SaleViewModel newInstance(ActionType.Sell actionType, CurveViewModel curveViewModel,
      StockInfoViewModel stockInfoViewModel, HoldingViewModel holdingViewModel,
      TradeDataRepository repository, Application application, ProcessorFactory processorFactory,
      IAppropriateService appropriateService, IConnectionService connectionService) {
    // Positional arguments must match SaleViewModel's constructor order. All nine argument types
    // differ, so a reordering mistake fails to compile rather than misrouting a value.
    return new SaleViewModel(actionType, curveViewModel, stockInfoViewModel, holdingViewModel, repository, application, processorFactory, appropriateService, connectionService);
  }
}
